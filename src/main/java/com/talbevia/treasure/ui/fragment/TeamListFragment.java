/*
 * Lists the teams passed in as a Parcelable list and reports the chosen team, or a back tap, to
 * the host activity. newInstance stores the list in the arguments, and onCreate reads it back.
 * onViewCreated reuses the free-game list layout, swapping in a team frame image and a
 * previous-arrow footer button. The adapter and the item click handler both read the same list, so
 * a clicked position indexes the list the adapter was given.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talbevia.treasure.R;
import com.talbevia.treasure.adapter.TeamListAdapter;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.challenge.TeamListModel;
import com.talbevia.treasure.utils.Constant;

import java.util.ArrayList;

public class TeamListFragment extends BaseFragment {

    /**
     * Holds the simple name of the runtime class.
     */
    public String TAG = getClass().getSimpleName();


    private OnTeamListInteractionListener mListener;
    private ListView _listFreeGames;
    private RelativeLayout _containerFreeGames;
    /**
     * Starts as an empty list; onCreate replaces it with the list from the arguments.
     */
    private ArrayList<TeamListModel> _teamListModels = new ArrayList<>();
    private EditText _editEmail;
    private ImageButton imageView, footerButton;

    /**
     * Stores the teams under Constant.ARGS_TEAM_LIST as a Parcelable list, so they come back when
     * the fragment is recreated.
     */
    public static TeamListFragment newInstance(ArrayList<TeamListModel> teamListModels) {

        TeamListFragment fragment = new TeamListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(Constant.ARGS_TEAM_LIST, teamListModels);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _teamListModels = getArguments().getParcelableArrayList(Constant.ARGS_TEAM_LIST);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Shares its layout with the free-game list; the views below are restyled for teams.
        return inflater.inflate(R.layout.fragment_free_game_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _listFreeGames = (ListView) view.findViewById(R.id.listFreeGames);
        _containerFreeGames = (RelativeLayout) view.findViewById(R.id.containerFreeGames);
        imageView = (ImageButton) view.findViewById(R.id.imageView);
        footerButton = (ImageButton) view.findViewById(R.id.footerButton);
        // Here the footer acts as a back button: it shows the previous icon and calls
        // onteamListBackPress.
        footerButton.setImageResource(R.drawable.ic_previous);
        footerButton.setVisibility(View.VISIBLE);
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onteamListBackPress();
            }
        });

        imageView.setImageResource(R.drawable.ic_team_frame);

        // The adapter gets the same list instance the click handler indexes, so row positions line
        // up with models.
        TeamListAdapter adapter = new TeamListAdapter(getActivity(), _teamListModels);

        _listFreeGames.setAdapter(adapter);

        _listFreeGames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row selected before the choice is passed on.
                view.setSelected(true);
                onTeamItemClick(_teamListModels.get(position));
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws a RuntimeException unless the host implements
        // OnTeamListInteractionListener.
        if (context instanceof OnTeamListInteractionListener) {
            mListener = (OnTeamListInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTeamListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Public entry for a team choice; after onDetach the listener is null and the call does
     * nothing.
     */
    public void onTeamItemClick(TeamListModel teamListModel) {
        if (mListener != null) {
            mListener.onTeamListClick(teamListModel);
        }
    }


    /**
     * Host callbacks for picking a team and for leaving the list.
     */
    public interface OnTeamListInteractionListener {

        void onTeamListClick(TeamListModel teamListModel);

        void onteamListBackPress();
    }

}
