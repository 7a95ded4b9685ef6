/*
 * Shows a multiple-choice challenge as a scrolling wheel: a heading, a hint image, the question
 * text and the options, with a Go button that checks the chosen option and an SOS button. The
 * options come from a Parcelable ChallengeRadioSpinnerModel passed through newInstance.
 * onViewCreated uppercases them, feeds them to the WheelPicker and remembers the one flagged as
 * correct. Results go to the host activity through OnWheelChallengeInteractionListener, which is
 * bound in onAttach and dropped in onDetach.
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
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.challenge.ChallengeOptions;
import com.talbevia.treasure.model.challenge.ChallengeRadioSpinnerModel;
import com.talbevia.treasure.widget.CustomTextView;
import com.talbevia.treasure.widget.JustifyTextView;
import com.talbevia.treasure.widget.wheel.WheelPicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

public class ChallengeWheelFragment extends Fragment {

    private static final String ARGS_CHALLENGE_RADIO_SPINNER_MODEL = "_challengeRadioSpinnerModel";
    private static final String ARGS_CHALLENGE_TYPE = "challengeType";
    private static final String ARGS_CHALLENGE_SOS = "tryAgain";
    private OnWheelChallengeInteractionListener mListener;
    private ChallengeRadioSpinnerModel _challengeRadioSpinnerModel;
    /**
     * Uppercased text of the correct option. It stays null when no option has answer status 1, and
     * then every Go press counts as wrong.
     */
    private String answer = null;
    /**
     * Controls only whether the SOS button is visible; its click listener is attached either way.
     */
    private boolean tryAgain;


    private int challengeType;


    /**
     * tryAgainClick is stored under the key named tryAgain, which onCreate reads back into the
     * tryAgain field.
     */
    public static ChallengeWheelFragment newInstance(int challengeType, ChallengeRadioSpinnerModel _challengeRadioSpinnerModel, boolean tryAgainClick) {
        ChallengeWheelFragment fragment = new ChallengeWheelFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ChallengeWheelFragment.ARGS_CHALLENGE_RADIO_SPINNER_MODEL, _challengeRadioSpinnerModel);
        args.putInt(ARGS_CHALLENGE_TYPE, challengeType);
        args.putBoolean(ChallengeWheelFragment.ARGS_CHALLENGE_SOS,tryAgainClick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _challengeRadioSpinnerModel = getArguments().getParcelable(ChallengeWheelFragment.ARGS_CHALLENGE_RADIO_SPINNER_MODEL);
            challengeType = getArguments().getInt(ARGS_CHALLENGE_TYPE);
            tryAgain= getArguments().getBoolean(ChallengeWheelFragment.ARGS_CHALLENGE_SOS);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_wheel, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        TextView textTitle = (CustomTextView) v.findViewById(R.id.textTitle);
        ImageView imageChallengeImage = (ImageView) v.findViewById(R.id.imageChallengeImage);
        JustifyTextView textQuestion = (JustifyTextView) v.findViewById(R.id.textQuestion);

        ImageButton buttonSos = (ImageButton) v.findViewById(R.id.buttonSos);
        final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        // SOS is offered only when the caller allowed another attempt.
        if(tryAgain)
            buttonSos.setVisibility(View.VISIBLE);
        else
            buttonSos.setVisibility(View.GONE);

        final WheelPicker challengeWheel=(WheelPicker) v.findViewById(R.id.challengeWheel);

        // With a null model, the heading, image, question and wheel stay empty and Go gets no
        // listener, so only SOS can respond.
        if(_challengeRadioSpinnerModel != null) {
            textTitle.setText(_challengeRadioSpinnerModel.getChallengeHeading());

            progressBar.setVisibility(View.VISIBLE);
            // The hint image path is appended to the fixed content host, and the spinner is hidden
            // on both success and failure.
            Glide.with(this)
                    .load("https://www.gamecontent.example/CMS/public/" + _challengeRadioSpinnerModel.getChallengeHintImgURL())
                    .asBitmap()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(new BitmapImageViewTarget(imageChallengeImage) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                            super.onResourceReady(bitmap, anim);

                            progressBar.setVisibility(View.GONE);
                        }
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
            textQuestion.setText(_challengeRadioSpinnerModel.getChallengeQuestion());

            final List<ChallengeOptions> challengeOptions = _challengeRadioSpinnerModel.getChallengeOptions();

            // Holds the uppercased option texts in model order. The Go handler indexes it with the
            // wheel's current position, so it must stay the same list that is passed to setData.
            final List list = new ArrayList();
            // If several options are flagged correct, the last one wins. Answer and list entries
            // are uppercased the same way, so the later equals check ignores case differences in
            // the source data. Example: options "Paris" (status 1) and "Rome" give the list
            // [PARIS, ROME] and the answer PARIS, and Go with the wheel at position 0 reports
            // correct.
            for (int i = 0; i < challengeOptions.size(); i++) {
                if (challengeOptions.get(i).getChallengeAnswerStatus() == 1)
                    answer = challengeOptions.get(i).getChallengeOptionsValue().toUpperCase();

                list.add(challengeOptions.get(i).getChallengeOptionsValue().toUpperCase());
            }

            challengeWheel.setData(list);


            v.findViewById(R.id.buttonGo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The answer counts as correct only when one exists and the item under the
                    // wheel equals it. The wrong-answer callback carries no challengeType.
                    if (answer != null && list.get(challengeWheel.getCurrentItemPosition()).equals(answer)) {

                        mListener.onWheelCorrectAnswer(challengeType);
                    } else {
                        mListener.onWheelWrongAnswer();
                    }
                }
            });

        }

        buttonSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSOSClick(challengeType);
            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a host activity that implements the listener is accepted; any other context throws
        // here.
        if (context instanceof OnWheelChallengeInteractionListener) {
            mListener = (OnWheelChallengeInteractionListener) context;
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

    /**
     * Host callbacks: SOS and correct answer carry the challengeType from newInstance, and wrong
     * answer carries nothing.
     */
    public interface OnWheelChallengeInteractionListener {

        void onSOSClick(int challengeType);

        void onWheelCorrectAnswer(int challengeType);

        void onWheelWrongAnswer();
    }
}
