package com.talbevia.treasure.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.challenge.TeamListModel;

import java.util.ArrayList;

public class TeamListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TeamListModel> teamList = new ArrayList<>();

    public TeamListAdapter(Context context, ArrayList<TeamListModel> teamList) {
        this.context = context;
        this.teamList = teamList;
    }

    @Override
    public int getCount() {
        return teamList.size();
    }

    @Override
    public TeamListModel getItem(int position) {
        return teamList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_free_game, parent, false);
            holder = new ViewHolder();
            holder.textGameName = convertView.findViewById(R.id.textGameName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textGameName.setText(String.valueOf(teamList.get(position).getTeamName()));
        return convertView;
    }

    private static class ViewHolder {
        TextView textGameName;
    }
}
