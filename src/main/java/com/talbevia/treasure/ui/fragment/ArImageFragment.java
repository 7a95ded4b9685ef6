/*
 * Stacks each AR item's image vertically at full width, reading the items from a parcelable list
 * argument and loading each image from a fixed base address plus the item's image path. Adjusting
 * view bounds lets the wrap-content height follow the loaded picture, so images keep their aspect
 * ratio.
 */
package com.talbevia.treasure.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.talbevia.treasure.R;
import com.talbevia.treasure.model.challenge.AugmentedRealityModel;

import java.util.ArrayList;
import java.util.List;

/** Shows the AR items' images when the device does not support AR. */
public class ArImageFragment extends Fragment {

    private static final String ARG_AR_LIST = "arList";

    private List<AugmentedRealityModel> _arList = new ArrayList<>();

    public ArImageFragment() {
    }

    public static ArImageFragment newInstance(List<AugmentedRealityModel> arList) {
        ArImageFragment fragment = new ArImageFragment();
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
            // Without arguments the list stays empty, and no image is added.
            _arList = getArguments().getParcelableArrayList(ARG_AR_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ar_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout containerImages = (LinearLayout) view.findViewById(R.id.containerImages);
        for (AugmentedRealityModel item : _arList) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setAdjustViewBounds(true);
            containerImages.addView(imageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Glide ties each load to this fragment's lifecycle, so pending requests are cleared
            // when the fragment is destroyed.
            Glide.with(this).load("https://www.cms-host.example/CMS/public/" + item.getArImage()).into(imageView);
        }
    }
}
