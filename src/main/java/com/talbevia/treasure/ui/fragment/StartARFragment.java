/*
 * Shows the screen before the AR step: one button that hands control to the host activity, and an
 * optional hint line. The hint comes from game data stored in a file. It is shown only when every
 * level of the nested text model, down to the look-around string, is present; otherwise the title
 * stays hidden. The host must implement the nested listener interface.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.utils.Constant;
import com.talbevia.treasure.utils.Utils;

public class StartARFragment extends Fragment {


    private OnStartArInteractionListener mListener;
    private TextView photoTitle;

    /**
     * Takes no arguments; all content is read from the stored game data when the view is built.
     */
    public static StartARFragment newInstance() {

        return new StartARFragment();
    }

    public StartARFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_start_ar, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoTitle = (TextView) view.findViewById(R.id.photoTitle);
        // Hidden first so a missing text leaves no empty line; it is made visible again only in
        // the branch below.
        photoTitle.setVisibility(View.GONE);

        // Reads the game data object from the file named by Constant.GAME_DATA_FILE_NAME; the
        // result may be null, which the check below covers.
        ChallengeResponseModel challengeResponseModel = Utils.readObjectFromFile(getActivity(),
                Constant.GAME_DATA_FILE_NAME);

        // Tests each link of the chain left to right, so a null text object at any level skips the
        // hint instead of throwing.
        if (challengeResponseModel != null && challengeResponseModel.getResponse().getCmsText() != null
                && challengeResponseModel.getResponse().getCmsText().getCHALLENGE() != null
                && challengeResponseModel.getResponse().getCmsText().getCHALLENGE().getCONGRATS() != null
                && challengeResponseModel.getResponse().getCmsText().getCHALLENGE().getCONGRATS().getLookAround() != null) {
            photoTitle.setVisibility(View.VISIBLE);
            photoTitle.setText(challengeResponseModel.getResponse().getCmsText().getCHALLENGE().getCONGRATS().getLookAround());
        }

        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the host, whose reference was stored in onAttach.
                mListener.onStartArClick();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws a RuntimeException unless the host implements
        // OnStartArInteractionListener.
        if (context instanceof OnStartArInteractionListener) {
            mListener = (OnStartArInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the activity.
        mListener = null;

    }

    public interface OnStartArInteractionListener {

        void onStartArClick();
    }

}
