/*
 * Lists team member names in a recycler view, one text row for each string in the given list.
 */
package com.talbevia.treasure.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevia.treasure.R;

import java.util.ArrayList;

public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and read directly by the count and bind methods, so any change to it needs
     * a notify call before the list redraws.
     */
    private ArrayList<String> member;

    public TeamMemberAdapter(Context context, ArrayList<String> member) {
        this.context = context;
        this.member = member;
    }

    @NonNull
    @Override
    public TeamMemberAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_member_list_adapter, parent, false);
        return new TeamMemberAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamMemberAdapter.ViewHolder holder, int position) {
        // String.valueOf turns a null entry into the text null instead of throwing.
        holder.textGameName.setText(String.valueOf(member.get(position)));

    }

    @Override
    public int getItemCount() {
        return member.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textGameName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must contain a view with this id, or the later setText call fails on
            // null.
            textGameName = itemView.findViewById(R.id.textGameName);

        }
    }
}
