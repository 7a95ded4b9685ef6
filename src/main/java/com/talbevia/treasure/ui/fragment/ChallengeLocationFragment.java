/*
 * Follows GPS and network location, shows the straight-line distance to the challenge point, and
 * tells the host activity to start the challenge once that distance is within the radius.
 * Coordinates and radius arrive as strings and are parsed in onCreate. Updates run only between
 * onResume and onPause. A skip button, shown only when the saved game data enables it for GPS,
 * starts the challenge without reaching the point. A flag ensures the host is told at most once
 * per fragment instance.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.utils.Constant;
import com.talbevia.treasure.utils.Utils;

/** Guides the player to the challenge location and starts the challenge once within its radius. */
public class ChallengeLocationFragment extends BaseFragment implements LocationListener {

    private static final String ARG_CHALLENGE_TYPE = "challengeType";
    private static final String ARG_LATITUDE = "latitude";
    private static final String ARG_LONGITUDE = "longitude";
    private static final String ARG_RADIUS = "radius";

    private OnChallengeDetailInteractionListener mListener;
    private int _challengeType;
    private double _latitude;
    private double _longitude;
    private float _radius;
    /**
     * Set by the first start, so later fixes inside the radius and further skip taps do nothing.
     */
    private boolean _started;
    private LocationManager _locationManager;
    private TextView _textDistance;

    public ChallengeLocationFragment() {
    }

    public static ChallengeLocationFragment newInstance(int challengeType, String latitude, String longitude, String radius) {
        ChallengeLocationFragment fragment = new ChallengeLocationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHALLENGE_TYPE, challengeType);
        args.putString(ARG_LATITUDE, latitude);
        args.putString(ARG_LONGITUDE, longitude);
        args.putString(ARG_RADIUS, radius);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _challengeType = getArguments().getInt(ARG_CHALLENGE_TYPE);
            // A null or non-numeric string throws here, at creation, rather than later on a
            // location fix.
            _latitude = Double.parseDouble(getArguments().getString(ARG_LATITUDE));
            _longitude = Double.parseDouble(getArguments().getString(ARG_LONGITUDE));
            _radius = Float.parseFloat(getArguments().getString(ARG_RADIUS));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_location, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _textDistance = (TextView) view.findViewById(R.id.textDistance);
        View buttonSkip = view.findViewById(R.id.buttonSkip);
        ChallengeResponseModel challengeResponseModel = Utils.readObjectFromFile(getActivity(), Constant.GAME_DATA_FILE_NAME);
        // If the saved data, its CMS text or its GPS section is absent, or skipping is off, the
        // button stays hidden.
        if (challengeResponseModel != null && challengeResponseModel.getResponse().getCmsText() != null
                && challengeResponseModel.getResponse().getCmsText().getGPS() != null
                && challengeResponseModel.getResponse().getCmsText().getGPS().getSkip()) {
            buttonSkip.setVisibility(View.VISIBLE);
        } else {
            buttonSkip.setVisibility(View.GONE);
        }
        buttonSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChallenge();
            }
        });
        _locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (_locationManager.getAllProviders().contains(provider)) {
                // Both providers feed the same callback at most once a second with no minimum
                // distance, and whichever fix arrives is used.
                _locationManager.requestLocationUpdates(provider, 1000, 0, this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops updates while paused, so no distance update or start happens while the fragment is
        // not resumed.
        _locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        float[] results = new float[1];
        // distanceBetween writes the distance in metres into results[0]; for example, a fix 12.6 m
        // away shows "13 m" and, with a radius of 15, starts the challenge.
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), _latitude, _longitude, results);
        _textDistance.setText(Math.round(results[0]) + " m");
        // A distance exactly equal to the radius counts as arrived.
        if (results[0] <= _radius) {
            startChallenge();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private void startChallenge() {
        // While detached, mListener is null, so nothing happens and the flag stays unset; a later
        // fix after attaching again can still start the challenge.
        if (!_started && mListener != null) {
            _started = true;
            mListener.onStartChallengeClick(_challengeType);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking at attach time makes a host without the interface fail at once, not on the
        // first fix inside the radius.
        if (context instanceof OnChallengeDetailInteractionListener) {
            mListener = (OnChallengeDetailInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnChallengeDetailInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps startChallenge from calling a host that is no longer
        // attached.
        mListener = null;
    }

    public interface OnChallengeDetailInteractionListener {
        void onStartChallengeClick(int challengeType);
    }
}
