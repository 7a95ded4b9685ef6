/*
 * Backs a list view of free games with one text row per game showing its name, reusing row views
 * through a holder kept in each view's tag.
 */
package com.talbevia.treasure.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.freegame.FreeGameListModel;

import java.util.ArrayList;

public class FreeGameListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FreeGameListModel> gameList = new ArrayList<>();

    /**
     * The context is cast to Activity whenever a row is inflated, so it must be one; the given
     * list replaces the empty default.
     */
    public FreeGameListAdapter(Context context, ArrayList<FreeGameListModel> gameList) {
        this.context = context;
        this.gameList = gameList;
    }

    @Override
    public int getCount() {
        return gameList.size();
    }

    @Override
    public FreeGameListModel getItem(int position) {
        return gameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an id does not stay with a game when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in; its holder is stored as
        // the tag so that later calls can skip the view lookup.
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_free_game, parent, false);
            holder = new ViewHolder();
            holder.textGameName = convertView.findViewById(R.id.textGameName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textGameName.setText(String.valueOf(gameList.get(position).getGameName()));
        return convertView;
    }

    private static class ViewHolder {
        TextView textGameName;
    }
}
