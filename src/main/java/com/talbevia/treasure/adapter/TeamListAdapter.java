/*
 * Adapts team models to rows of the shared list_item_free_game layout: ArrayAdapter inflates or
 * recycles each row, then getView overwrites its text with the team name.
 */
package com.talbevia.treasure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.challenge.TeamListModel;

import java.util.ArrayList;

/** The game's team names, one row each. */
public class TeamListAdapter extends ArrayAdapter<TeamListModel> {

    public TeamListAdapter(Context context, ArrayList<TeamListModel> teamList) {
        super(context, R.layout.list_item_free_game, teamList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the row layout's root is a TextView. The text ArrayAdapter sets here is
        // the model's toString(), which the team name then replaces.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTeamName());
        return view;
    }
}
