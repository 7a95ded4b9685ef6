/*
 * Takes a team photo and uploads it for a game. The camera screen opens as soon as the view is
 * created and again on retake; its result fills imagePath and previews the picture. Save notifies
 * the host, then uploads the file with the game code through RequestUploadPhoto. That request
 * reports back through this fragment's listener methods to show and hide progress and to finish.
 * Skip and a successful upload both end in the same host callback with the challenge type, told
 * apart by the boolean. A challenge type of -1 instead closes the screen with a back press.
 */
package com.talbevia.treasure.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.UploadPhotoModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.request.RequestUploadPhoto;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.utils.ProgressUtils;
import com.talbevia.treasure.widget.CustomTextView;
import com.zoondia.cam.activity.CameraActivity;

import java.io.File;
import java.io.IOException;

public class TeamPhotoFragment extends BaseFragment implements View.OnClickListener, RequestUploadPhoto.Listener {


    private OnSavePhotoInteractionListener mListener;
    private static final String ARGS_CHALLENGE_TYPE = "challengeType";
    private static final String ARGS_CHALLENGE_PHOTO_ALERT = "photo_alert";
    private static final String ARGS_GAME_CODE = "gameCode";
    /**
     * Tags the camera request so onActivityResult can pick out its own result.
     */
    private static final int CAMERA_REQUEST_CODE_PROFILE = 1001;
    private int challengeType;
    private String photo_alert;
    /**
     * Set only in onActivityResult after a successful camera result, and read when save uploads
     * the file.
     */
    private String imagePath;
    private ImageView teamPhoto;
    private LinearLayout container;
    private CustomTextView photoTitle;
    private String gameCode;
    private ProgressUtils progressUtils;

    public TeamPhotoFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the challenge type, photo prompt and game code in the arguments; onCreate reads them
     * back under the same keys.
     */
    public static TeamPhotoFragment newInstance(int challengeType, String photoTitle, String gameCode) {

        TeamPhotoFragment fragment = new TeamPhotoFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_CHALLENGE_TYPE, challengeType);
        args.putString(ARGS_CHALLENGE_PHOTO_ALERT, photoTitle);
        args.putString(ARGS_GAME_CODE, gameCode);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            challengeType = getArguments().getInt(ARGS_CHALLENGE_TYPE);
            photo_alert = getArguments().getString(ARGS_CHALLENGE_PHOTO_ALERT);
            gameCode = getArguments().getString(ARGS_GAME_CODE);

        }
        // Created whether or not arguments exist, since the upload callbacks use it either way.
        progressUtils = new ProgressUtils(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_team_photo, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoTitle = (CustomTextView) view.findViewById(R.id.photoTitle);
        container = (LinearLayout) view.findViewById(R.id.container);
        teamPhoto = (ImageView) view.findViewById(R.id.teamPhoto);

        view.findViewById(R.id.buttonRetake).setOnClickListener(this);
        view.findViewById(R.id.buttonSave).setOnClickListener(this);
        view.findViewById(R.id.buttonSkipPhoto).setOnClickListener(this);
        photoTitle.setText(photo_alert);
        // Opens the camera right away, so the user sees this screen only once the camera returns.
        takePicture();
    }

    @Override
    public void onClick(View v) {
        // One handler serves all three buttons, dispatched by view id.
        switch (v.getId()) {
            case R.id.buttonRetake:
                takePicture();
                break;
            case R.id.buttonSave:

                // The host hears of the save before the upload starts; the outcome arrives later
                // in onUploadSuccess or onUploadError.
                mListener.onSavePhotoClick();
                // Passes this fragment as the listener, so progress and results of the upload come
                // back here.
                RequestUploadPhoto requestUploadPhoto = new RequestUploadPhoto(getActivity(), TeamPhotoFragment.this);
                try {
                    // If the image file cannot be read, a toast asks the user to retake the photo
                    // and the screen stays open.
                    requestUploadPhoto.request(imagePath, gameCode);
                } catch (IOException e) {
                    e.printStackTrace();
                    Device.showToastMessage(getActivity(), "Photo could not be read, please retake it");
                }
                break;
            case R.id.buttonSkipPhoto:
                // Skip reports the challenge type with true and does no upload.
                mListener.onSavePhotoClick(challengeType, true);
                break;
            default:
                break;

        }
    }

    /**
     * Started from the fragment so the result is delivered to this fragment's onActivityResult.
     */
    private void takePicture() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        startActivityForResult(intent, CAMERA_REQUEST_CODE_PROFILE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSavePhotoInteractionListener) {
            mListener = (OnSavePhotoInteractionListener) context;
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the camera request is handled here; anything else,
        // including a cancelled camera, goes to super.
        if (requestCode == CAMERA_REQUEST_CODE_PROFILE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The photo container appears only once a photo exists.
                container.setVisibility(View.VISIBLE);

                // Keeps the path part of the returned Uri, then previews the file at that path.
                imagePath = data.getData().getPath();
                teamPhoto.setImageURI(Uri.fromFile(new File(imagePath)));
                photoTitle.setText("Nice Photo!");
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestStarted(int requestCode) {

        // Shows progress while the upload runs; onRequestCompleted dismisses it.
        progressUtils.showProgress();
    }

    @Override
    public void onRequestCompleted(int requestCode) {

        progressUtils.dismissProgress();
    }

    @Override
    public void onUploadSuccess(UploadPhotoModel uploadPhotoModel) {
        // A challenge type of -1 returns with a back press. Any other value goes to the host with
        // false, where skip passes true.
        if (challengeType == -1) {
            getActivity().onBackPressed();
        } else {
            mListener.onSavePhotoClick(challengeType, false);
        }

    }

    @Override
    public void onUploadError(ResponseModel responseModel) {
        // Shows the response text from the server, then finishes the whole activity, not only this
        // fragment.
        Device.showToastMessage(getActivity(), responseModel.getResponse());
        getActivity().finish();
    }

    @Override
    public void onNetworkError(ResponseModel responseModel) {

    }

    /**
     * Host callbacks: the no-argument one fires when save is tapped, the two-argument one after a
     * skip or a successful upload.
     */
    public interface OnSavePhotoInteractionListener {

        void onSavePhotoClick();

        void onSavePhotoClick(int challengType, boolean isSaved);
    }


}
