/*
 * Shows a team's member names, passed in as a string list. It uses the same list layout as the
 * free-game and team lists, with row dividers removed and a member image on top. The footer
 * button, drawn with a delete icon, notifies the host through onTeamMemberBackPress.
 * onClickTeamList is the public way to forward a team model to the host.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talbevia.treasure.R;
import com.talbevia.treasure.adapter.TeamMemberListAdapter;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.challenge.TeamListModel;
import com.talbevia.treasure.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class TeamMembersListFragment extends BaseFragment {

    public String TAG = getClass().getSimpleName();

    /**
     * Typed as this class's own nested OnTeamListInteractionListener, not the one in
     * TeamListFragment; a host must implement this one to attach.
     */
    private OnTeamListInteractionListener mListener;
    private ListView _listFreeGames;
    private RelativeLayout _containerFreeGames;
    private ArrayList<String> _memberList;
    private EditText _editEmail;
    private ImageButton imageView, footerButton;

    /**
     * The cast requires callers to pass an ArrayList; any other List implementation throws
     * ClassCastException here.
     */
    public static TeamMembersListFragment newInstance(List<String> teamMemList) {

        TeamMembersListFragment fragment = new TeamMembersListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(Constant.ARGS_TEAM_MEMBER_LIST, (ArrayList<String>) teamMemList);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads back the names stored by newInstance under Constant.ARGS_TEAM_MEMBER_LIST.
            _memberList = getArguments().getStringArrayList(Constant.ARGS_TEAM_MEMBER_LIST);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_free_game_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _listFreeGames = (ListView) view.findViewById(R.id.listFreeGames);
        // A null divider removes the separator lines between member rows.
        _listFreeGames.setDivider(null);
        _containerFreeGames = (RelativeLayout) view.findViewById(R.id.containerFreeGames);
        imageView = (ImageButton) view.findViewById(R.id.imageView);
        footerButton = (ImageButton) view.findViewById(R.id.footerButton);
        footerButton.setVisibility(View.VISIBLE);


        imageView.setImageResource(R.drawable.ic_team_member);
        // The footer shows the delete icon but calls the member back-press callback.
        footerButton.setImageResource(R.drawable.ic_delete);
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTeamMemberBackPress();
            }
        });

        // The adapter gets the list read in onCreate; no item click listener is set on the list
        // here.
        TeamMemberListAdapter adapter = new TeamMemberListAdapter(getActivity(), _memberList);

        _listFreeGames.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws a RuntimeException unless the host implements this fragment's listener
        // interface.
        if (context instanceof OnTeamListInteractionListener) {
            mListener = (OnTeamListInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released on detach so the fragment does not keep the activity.
        mListener = null;
    }

    /**
     * Forwards the model only while attached; after onDetach the null check turns the call into a
     * no-op.
     */
    public void onClickTeamList(TeamListModel freeGameListModel) {
        if (mListener != null) {
            mListener.onTeamDetailsItemClick(freeGameListModel);
        }
    }


    /**
     * Host callbacks for a team detail choice and for the footer button.
     */
    public interface OnTeamListInteractionListener {

        void onTeamDetailsItemClick(TeamListModel freeGameListModel);

        void onTeamMemberBackPress();
    }

}
