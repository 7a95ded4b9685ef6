/*
 * Home screen with custom-game, free-game and demo buttons. Each click plays a short sound, then
 * the choice is forwarded to the host activity. The MediaPlayer is created in onCreate and
 * released in onDestroy. The listener is taken from the activity in onAttach and cleared in
 * onDetach. The activity's home button is hidden while this screen is shown.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevia.treasure.R;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private OnHomeInteractionListener mListener;
    private MediaPlayer mp;

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MediaPlayer.create returns null if the sound cannot be prepared, which is why onDestroy
        // checks before releasing.
        mp = MediaPlayer.create(getActivity(), R.raw.button_click);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.buttonCustomGame).setOnClickListener(this);
        view.findViewById(R.id.buttonFreeGame).setOnClickListener(this);
        view.findViewById(R.id.buttonDemo).setOnClickListener(this);
        // Hides the activity-level home button while this screen is up.
        getActivity().findViewById(R.id.buttonHome).setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release frees the player's native resources once the fragment is destroyed.
        if (mp != null)
            mp.release();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnHomeInteractionListener) {
            mListener = (OnHomeInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void onClickFreeGame(View view) {
        if (mListener != null) {
            mListener.onFreeGameClick(view);
        }
    }

    public void onClickCustomGame(View view) {
        if (mListener != null) {
            mListener.onCustomGameClick(view);
        }
    }

    @Override
    public void onClick(View v) {
        // The sound plays on every click, before the id is checked, including clicks whose id
        // matches no case.
        mp.start();
        switch (v.getId()) {
            case R.id.buttonCustomGame:
                onClickCustomGame(v);
                break;
            case R.id.buttonFreeGame:
                onClickFreeGame(v);
                break;
            case R.id.buttonDemo:
                // Demo calls the listener directly, rather than going through a helper method with
                // a null check as the other two buttons do.
                mListener.onDemoGameClick();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host activity, which starts the chosen flow.
     */
    public interface OnHomeInteractionListener {
        void onFreeGameClick(View view);

        void onCustomGameClick(View view);

        void onDemoGameClick();
    }
}
