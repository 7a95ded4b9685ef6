/*
 * Shows a challenge's heading, description and points to win, all passed in as arguments, and
 * reports the challenge type to the host activity when the go button is pressed. The host must
 * implement the location-click listener, or attaching throws; the reference is dropped on detach.
 * No other state is kept beyond the four argument values.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseFragment;

/** Shows a challenge's heading, description and points before it starts. */
public class ChallengeDetailFragment extends BaseFragment {

    private static final String ARG_CHALLENGE_TYPE = "challengeType";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_POINTS_TO_WIN = "pointsToWin";
    private static final String ARG_HEADING = "heading";

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached to its host.
     */
    private OnChallengeLocationInteractionListener mListener;
    private int _challengeType;
    private String _description;
    private String _pointsToWin;
    private String _heading;

    public ChallengeDetailFragment() {
    }

    /**
     * Storing the values in the argument bundle lets them survive the system recreating the
     * fragment, since onCreate reads them back from there.
     */
    public static ChallengeDetailFragment newInstance(int challengeType, String description, String pointsToWin, String heading) {
        ChallengeDetailFragment fragment = new ChallengeDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHALLENGE_TYPE, challengeType);
        args.putString(ARG_DESCRIPTION, description);
        args.putString(ARG_POINTS_TO_WIN, pointsToWin);
        args.putString(ARG_HEADING, heading);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, the type stays 0 and the texts stay null.
            _challengeType = getArguments().getInt(ARG_CHALLENGE_TYPE);
            _description = getArguments().getString(ARG_DESCRIPTION);
            _pointsToWin = getArguments().getString(ARG_POINTS_TO_WIN);
            _heading = getArguments().getString(ARG_HEADING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.textTitle)).setText(_heading);
        ((TextView) view.findViewById(R.id.textDescription)).setText(_description);
        ((TextView) view.findViewById(R.id.textPoints)).setText("Points to win: " + _pointsToWin);
        // Only the challenge type goes back to the host; the texts shown here are not passed on.
        view.findViewById(R.id.buttonGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onChallengeLocationClick(_challengeType);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking at attach time makes a host without the interface fail at once, rather than
        // only when the button is pressed.
        if (context instanceof OnChallengeLocationInteractionListener) {
            mListener = (OnChallengeLocationInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnChallengeLocationInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnChallengeLocationInteractionListener {
        void onChallengeLocationClick(int challengeType);
    }
}
