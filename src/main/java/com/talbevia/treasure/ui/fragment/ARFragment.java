/*
 * Places each AR item's image across the screen according to how far the bearing to its target,
 * from the current location, lies from the device's compass heading. onViewCreated builds one
 * hidden image view and one target Location per item, kept in parallel lists with matching
 * indexes. onResume starts location, accelerometer and magnetometer updates, and onPause stops
 * them. Every new fix or sensor reading calls updateImages to reposition or hide the views.
 */
package com.talbevia.treasure.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talbevia.treasure.R;
import com.talbevia.treasure.model.challenge.AugmentedRealityModel;

import java.util.ArrayList;
import java.util.List;

/** Shows each AR item's image in the direction of its coordinates from the device's location and heading. */
public class ARFragment extends Fragment implements SensorEventListener, LocationListener {

    private static final String ARG_AR_LIST = "arList";
    /**
     * Half-width of the visible arc in degrees: targets within 30 degrees either side of the
     * heading are shown, and that 60-degree span maps onto the container's width.
     */
    private static final float FIELD_OF_VIEW = 30f;

    private List<AugmentedRealityModel> _arList = new ArrayList<>();
    private List<ImageView> _imageViews = new ArrayList<>();
    private List<Location> _targets = new ArrayList<>();
    private FrameLayout _containerAr;
    private LocationManager _locationManager;
    private SensorManager _sensorManager;
    private Location _location;
    private float _azimuth;
    /**
     * Latest accelerometer and magnetometer readings, reused on every event to build the rotation
     * matrix.
     */
    private final float[] _gravity = new float[3];
    private final float[] _geomagnetic = new float[3];
    private final float[] _rotation = new float[9];
    private final float[] _remapped = new float[9];
    private final float[] _orientation = new float[3];

    public static ARFragment newInstance(List<AugmentedRealityModel> arList) {
        ARFragment fragment = new ARFragment();
        Bundle args = new Bundle();
        // The caller's list must be an ArrayList, or the cast fails.
        args.putParcelableArrayList(ARG_AR_LIST, (ArrayList<? extends Parcelable>) arList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the list stays empty, so no images or targets are created.
            _arList = getArguments().getParcelableArrayList(ARG_AR_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _containerAr = (FrameLayout) view.findViewById(R.id.containerAr);
        // Converts 120 dp to pixels; for example, density 2.0 gives 240 px square images.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        for (AugmentedRealityModel item : _arList) {
            Location target = new Location("");
            // Coordinates arrive as strings, so a null or non-numeric value throws while the view
            // is built.
            target.setLatitude(Double.parseDouble(item.getChallengeLatitude()));
            target.setLongitude(Double.parseDouble(item.getChallengeLongitude()));
            _targets.add(target);
            ImageView imageView = new ImageView(getActivity());
            imageView.setVisibility(View.INVISIBLE);
            _containerAr.addView(imageView, new FrameLayout.LayoutParams(size, size, Gravity.LEFT | Gravity.CENTER_VERTICAL));
            Glide.with(this).load("https://www.cms-host.example/CMS/public/" + item.getArImage()).into(imageView);
            _imageViews.add(imageView);
        }
        _locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        _sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (_locationManager.getAllProviders().contains(provider)) {
                // Seeds the location from the first present provider that has a last known fix,
                // GPS before network, so images can be placed before a fresh update arrives.
                if (_location == null) {
                    _location = _locationManager.getLastKnownLocation(provider);
                }
                // Requests updates at most once a second with no minimum distance, from every
                // listed provider the device has.
                _locationManager.requestLocationUpdates(provider, 1000, 0, this);
            }
        }
        _sensorManager.registerListener(this, _sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        _sensorManager.registerListener(this, _sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        _locationManager.removeUpdates(this);
        _sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each event refreshes only its own sensor's array; the matrix combines it with the other
        // sensor's most recent values.
        System.arraycopy(event.values, 0, event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? _gravity : _geomagnetic, 0, 3);
        // Returns false when the readings cannot give a matrix, for example while the magnetometer
        // array still holds zeros; the heading then keeps its last value.
        if (!SensorManager.getRotationMatrix(_rotation, null, _gravity, _geomagnetic)) {
            return;
        }
        // Mapping device Y onto world Z treats the phone as held upright, so the azimuth follows
        // where the back of the device points instead of its top edge.
        SensorManager.remapCoordinateSystem(_rotation, SensorManager.AXIS_X, SensorManager.AXIS_Z, _remapped);
        SensorManager.getOrientation(_remapped, _orientation);
        _azimuth = (float) Math.toDegrees(_orientation[0]);
        updateImages();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location location) {
        _location = location;
        updateImages();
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

    private void updateImages() {
        if (_location == null) {
            return;
        }
        int width = _containerAr.getWidth();
        for (int i = 0; i < _imageViews.size(); i++) {
            ImageView imageView = _imageViews.get(i);
            // Brings bearing minus heading into -180..180. Java's % keeps the sign, so adding 540
            // and taking % 360 again makes the value non-negative before subtracting 180. For
            // example, bearing -170 and azimuth 170 give -340, then 200, then 200, then 20 degrees
            // to the right.
            float angle = ((_location.bearingTo(_targets.get(i)) - _azimuth) % 360 + 540) % 360 - 180;
            if (Math.abs(angle) <= FIELD_OF_VIEW) {
                // Maps -30..30 degrees onto 0..width and centres the image on that point; for
                // example, angle 0 on a 1080 px container puts the image centre at 540.
                imageView.setTranslationX((angle + FIELD_OF_VIEW) / (2 * FIELD_OF_VIEW) * width - imageView.getWidth() / 2f);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
