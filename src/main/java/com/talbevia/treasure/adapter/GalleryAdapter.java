/*
 * Shows token photos in a recycler view, loading each image with Glide from a fixed server base
 * address joined to the stored relative path.
 */
package com.talbevia.treasure.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talbevia.treasure.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    /**
     * Passed to Glide as the scope for every image load.
     */
    private Context context;
    private List<String> photo;

    public GalleryAdapter(Context context, List<String> photo) {
        this.context = context;
        this.photo = photo;
    }

    @NonNull
    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.token_gallery_adapter, parent, false);
        return new GalleryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryAdapter.ViewHolder holder, int position) {
        // Glide loads asynchronously into the recycled image view and drops any earlier request
        // made for that view; each stored path must be relative, because it is appended directly
        // after the base address.
        Glide.with(context).load("https://www.quest-media.example/CMS/public/" + photo.get(position)).into(holder.tokenImage);

    }

    @Override
    public int getItemCount() {
        return photo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView tokenImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tokenImage = itemView.findViewById(R.id.tokenImage);
        }
    }
}
