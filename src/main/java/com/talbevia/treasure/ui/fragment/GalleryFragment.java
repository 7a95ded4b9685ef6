/*
 * Fetches the photo gallery for one game code and shows it in a two-column grid. The code comes
 * from the arguments in onCreate. onViewCreated sets up the RecyclerView and starts
 * RequestGetGallery with this fragment as its listener. The request callbacks show and dismiss a
 * progress dialog, then either bind a GalleryAdapter or leave the screen with a toast when no
 * photos come back. When the code is null or empty, no request is made and the grid stays without
 * an adapter.
 */
package com.talbevia.treasure.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevia.treasure.R;
import com.talbevia.treasure.adapter.GalleryAdapter;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.GalleryPhotoModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.request.RequestGetGallery;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.utils.ProgressUtils;

public class GalleryFragment extends BaseFragment implements RequestGetGallery.Listener {
    private static final String ARGS_GAME_CODE = "gameCode";

    private String gameCode;
    private ProgressUtils progressUtils;
    private RecyclerView recyclerView;
    private GalleryAdapter mAdapter;

    public static GalleryFragment newInstance(String gameCode) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_GAME_CODE, gameCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The code is copied only when present, so gameCode stays null if the argument is
            // missing.
            if (getArguments().getString(ARGS_GAME_CODE) != null) {
                gameCode = getArguments().getString(ARGS_GAME_CODE);
            }
        }
        // The progress helper is created before the view exists, so it is ready when
        // onRequestStarted fires.
        progressUtils = new ProgressUtils(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Lets RecyclerView skip relayout of itself when item contents change, since its size does
        // not depend on them.
        recyclerView.setHasFixedSize(true);

        // The second argument is the span count: two photos per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        RequestGetGallery getGallery = new RequestGetGallery(getActivity(), this);
        if (gameCode != null && !gameCode.isEmpty()) {
            getGallery.request(gameCode);
        }
    }

    @Override
    public void onRequestStarted(int requestCode) {
        progressUtils.showProgress();
    }

    @Override
    public void onRequestCompleted(int requestCode) {
        progressUtils.dismissProgress();
    }

    @Override
    public void onLoadGallerySuccess(GalleryPhotoModel galleryPhotoModel) {
        // A response with zero photos does not bind an adapter; it triggers back navigation and
        // then shows a toast.
        if (galleryPhotoModel.getResponse().getPhoto().size() > 0) {
            mAdapter = new GalleryAdapter(getActivity(), galleryPhotoModel.getResponse().getPhoto());
            recyclerView.setAdapter(mAdapter);
        } else {
            getActivity().onBackPressed();
            Device.showToastMessage(getActivity(), "Gallery is empty!");
        }
    }

    @Override
    public void onLoadGalleryError(ResponseModel responseModel) {
        // Shows the server's response text to the user as a toast.
        Device.showToastMessage(getActivity(), responseModel.getResponse());
    }

    @Override
    public void onNetworkError(ResponseModel responseModel) {

    }
}
