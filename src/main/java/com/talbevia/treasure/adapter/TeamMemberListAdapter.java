package com.talbevia.treasure.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevia.treasure.R;

import java.util.ArrayList;

public class TeamMemberListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> memberList = new ArrayList<>();

    public TeamMemberListAdapter(Context context, ArrayList<String> memberList) {
        this.context = context;
        this.memberList = memberList;
    }

    @Override
    public int getCount() {
        return memberList.size();
    }

    @Override
    public String getItem(int position) {
        return memberList.get(position);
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
        holder.textGameName.setText(memberList.get(position));
        return convertView;
    }

    private static class ViewHolder {
        TextView textGameName;
    }
}
