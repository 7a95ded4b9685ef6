/*
 * Binds plain member-name strings to the list_item_free_game row layout; ArrayAdapter's default
 * getView sets each row's text from the string itself.
 */
package com.talbevia.treasure.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.talbevia.treasure.R;

import java.util.ArrayList;

/** A team's member names, one row each. */
public class TeamMemberListAdapter extends ArrayAdapter<String> {

    public TeamMemberListAdapter(Context context, ArrayList<String> memberList) {
        super(context, R.layout.list_item_free_game, memberList);
    }
}
