/*
 * Shows a multiple-choice challenge: a heading, a question, a Glide-loaded hint image and one
 * radio button per option in the model. The factory stores the model and the SOS flag as
 * arguments, onCreate reads them back, and onViewCreated builds the buttons, tagging each with its
 * option object. Go reads the selected button's tag and tells the host activity whether that
 * option is marked correct. onAttach requires the host to implement the nested listener interface.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.challenge.ChallengeOptions;
import com.talbevia.treasure.model.challenge.ChallengeRadioSpinnerModel;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.widget.CustomTextView;
import com.talbevia.treasure.widget.JustifyTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

public class ChallengeRadioFragment extends Fragment implements View.OnClickListener {

    private static final String ARGS_CHALLENGE_RADIO_SPINNER_MODEL = "_challengeRadioSpinnerModel";
    private static final String ARGS_CHALLENGE_ANS_TYPE = "tryAgain";
    /**
     * Null when no arguments were supplied; onViewCreated then builds no options and wires no Go
     * handler.
     */
    private ChallengeRadioSpinnerModel _challengeRadioSpinnerModel;
    private OnRadioChallengeInteractionListener mListener;
    private boolean tryAgain;

    public ChallengeRadioFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment ChallengeRadioFragment.
     */
    public static ChallengeRadioFragment newInstance(final ChallengeRadioSpinnerModel challengeRadioSpinnerModel, boolean tryAgain) {
        ChallengeRadioFragment challengeRadioFragment = new ChallengeRadioFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_CHALLENGE_RADIO_SPINNER_MODEL, challengeRadioSpinnerModel);
        args.putBoolean(ARGS_CHALLENGE_ANS_TYPE, tryAgain);

        challengeRadioFragment.setArguments(args);
        return challengeRadioFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _challengeRadioSpinnerModel = getArguments().getParcelable(ARGS_CHALLENGE_RADIO_SPINNER_MODEL);
            tryAgain = getArguments().getBoolean(ARGS_CHALLENGE_ANS_TYPE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_radio, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textTitle = (CustomTextView) view.findViewById(R.id.textTitle);
        final ImageView imageChallenge = (ImageView) view.findViewById(R.id.imageChallengeRadio);
        JustifyTextView textQuestion = (JustifyTextView) view.findViewById(R.id.textQuestion);
        final RadioGroup radioChallenge = (RadioGroup) view.findViewById(R.id.radioChallenge);
        ImageButton buttonSos = (ImageButton) view.findViewById(R.id.buttonSos);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        if(tryAgain){
            buttonSos.setVisibility(View.VISIBLE);
        }else {
            buttonSos.setVisibility(View.GONE);
        }

        // The host receives the challenge type read from the model; the button is visible only
        // when tryAgain is set.
        buttonSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mListener.onSOSClick(_challengeRadioSpinnerModel.getChallengeType());

            }
        });

        if (_challengeRadioSpinnerModel != null) {
            textTitle.setText(_challengeRadioSpinnerModel.getChallengeHeading());
            // The spinner stays visible until Glide either delivers the bitmap or fails; both
            // callbacks hide it.
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load("https://www.hunt-media.example/CMS/public/" + _challengeRadioSpinnerModel.getChallengeHintImgURL())
                    .asBitmap()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(new BitmapImageViewTarget(imageChallenge) {
                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            progressBar.setVisibility(View.GONE);
                        }
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
            textQuestion.setText(_challengeRadioSpinnerModel.getChallengeQuestion());


            // One button per option, in list order; an empty list leaves the group without
            // buttons, so Go can only show the toast.
            List<ChallengeOptions> _options = _challengeRadioSpinnerModel.getChallengeOptions();

            // add radio buttons
            for (int j = 0; j < _options.size(); j++) {
                RadioButton rdbtn = new RadioButton(getActivity());
                // The tag keeps the option object itself, so Go can read its answer status
                // directly from the selected button without an index lookup.
                rdbtn.setTag(_options.get(j));
                rdbtn.setButtonDrawable(R.drawable.selector_img_bullet);
                rdbtn.setPadding(10, 15, 10, 15);
                rdbtn.setText(_options.get(j).getChallengeOptionsValue());
                rdbtn.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Medium);
                rdbtn.setTextColor(getResources().getColor(R.color.colorText));
                radioChallenge.addView(rdbtn);
            }

            view.findViewById(R.id.buttonGo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RadioGroup gives added children without an id a generated one, so
                    // getCheckedRadioButtonId works for these buttons. With nothing checked it
                    // returns -1, findViewById finds no view, and the toast branch runs.
                    int selectedId = radioChallenge.getCheckedRadioButtonId();
                    RadioButton selectedRadioButton = (RadioButton) radioChallenge.findViewById(selectedId);
                    if (selectedRadioButton != null) {

                        ChallengeOptions challengeOptions = (ChallengeOptions) selectedRadioButton.getTag();

                        // An answer status of 1 marks the correct option; any other value counts
                        // as wrong, and the wrong callback carries no challenge type.
                        if (challengeOptions.getChallengeAnswerStatus() == 1){
                            mListener.onRadioCorrectAnswer(_challengeRadioSpinnerModel.getChallengeType());
                        } else{
                            mListener.onRadioWrongAnswer();
                        }
                    }else{
                        Device.showToastMessage(getActivity(),"Please select an option to continue");
                    }
                }
            });
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws RuntimeException unless the host context implements the listener
        // interface.
        if (context instanceof OnRadioChallengeInteractionListener) {
            mListener = (OnRadioChallengeInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after it detaches.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // Treats any click routed to this listener as a correct answer for the model's challenge
        // type.
        mListener.onRadioCorrectAnswer(_challengeRadioSpinnerModel.getChallengeType());
    }

    /**
     * Callbacks the host implements; only the correct-answer and SOS callbacks receive the
     * challenge type.
     */
    public interface OnRadioChallengeInteractionListener {
        void onRadioCorrectAnswer(int challengeType);

        void onRadioWrongAnswer();

        void onSOSClick(int challengeType);

    }
}
