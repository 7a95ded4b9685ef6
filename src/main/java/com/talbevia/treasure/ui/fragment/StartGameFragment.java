/*
 * Shows the game start screen with a next button and a team button, each forwarded to the host
 * activity through the nested listener. Preferences loaded in onCreate decide whether the team
 * button appears; it is hidden for free games. Attaching fails unless the host implements the
 * listener.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.talbevia.treasure.R;
import com.talbevia.treasure.data.PreferenceData;

public class StartGameFragment extends Fragment {

    private OnStartGameInteractionListener mListener;
    private ImageButton buttonTeam;
    /**
     * Created in onCreate, before onViewCreated reads the free-game flag from it.
     */
    private PreferenceData _preferenceData;


    public static StartGameFragment newInstance() {

        return new StartGameFragment();
    }

    public StartGameFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _preferenceData = new PreferenceData(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_start_game, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.buttonNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onStartGameClick();
            }
        });
        buttonTeam = (ImageButton) view.findViewById(R.id.buttonTeam);
        // Free games hide the team button. Its click handler is still set, but a view that is GONE
        // receives no taps.
        if (_preferenceData.isFreeGame()) {
            buttonTeam.setVisibility(View.GONE);
        } else {
            buttonTeam.setVisibility(View.VISIBLE);
        }

        buttonTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShowTeamClick();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws when the host is not a listener, so the click handlers can rely on
        // mListener while the fragment is attached.
        if (context instanceof OnStartGameInteractionListener) {
            mListener = (OnStartGameInteractionListener) context;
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
     * Host callbacks: one to move on into the game, one to show the team.
     */
    public interface OnStartGameInteractionListener {

        void onStartGameClick();

        void onShowTeamClick();
    }

}
