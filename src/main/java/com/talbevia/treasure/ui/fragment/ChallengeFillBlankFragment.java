/*
 * Shows one fill-in-the-blank challenge with its hint image and question, checks the typed answer,
 * and offers an optional SOS button. newInstance stores the model, a challenge type and a
 * try-again flag in the arguments. onCreate restores them, and onViewCreated fills the views and
 * wires up the Go and SOS buttons. Results go to the host activity through the listener interface,
 * and the challenge type is passed back on a wrong answer or an SOS press.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseFragment;
import com.talbevia.treasure.model.challenge.ChallengeFillBlankModel;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.widget.CustomEditText;
import com.talbevia.treasure.widget.CustomTextView;
import com.talbevia.treasure.widget.JustifyTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ChallengeFillBlankFragment extends BaseFragment {

    private static final String ARGS_CHALLENGE_FILL_BLANK_MODEL = "challengeFillBlankModel";
    /**
     * The SOS flag is stored under the key "tryAgain"; newInstance and onCreate both go through
     * this constant, so they stay in step.
     */
    private static final String ARGS_CHALLENGE_SOS = "tryAgain";

    private OnFillChallengeInteractionListener mListener;

    private ChallengeFillBlankModel _model;
    /**
     * Comes from the caller rather than from the model, and is passed back unchanged to
     * onFillWrongAnswer and onSOSClick.
     */
    private int challengeType;
    /**
     * When true the SOS button is shown; it defaults to false if no arguments were set.
     */
    private boolean tryAgain;
    private ImageButton buttonSos;


    /**
     * Required by the framework to re-create the fragment; all inputs arrive through the arguments
     * bundle.
     */
    public ChallengeFillBlankFragment() {

    }


    /**
     * The TryAgain parameter becomes the tryAgain field through the ARGS_CHALLENGE_SOS key.
     */
    public static ChallengeFillBlankFragment newInstance(ChallengeFillBlankModel model, int challengeType, boolean TryAgain) {
        ChallengeFillBlankFragment fragment = new ChallengeFillBlankFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_CHALLENGE_FILL_BLANK_MODEL, model);
        args.putInt("challengeType", challengeType);
        args.putBoolean(ARGS_CHALLENGE_SOS, TryAgain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _model = getArguments().getParcelable(ARGS_CHALLENGE_FILL_BLANK_MODEL);
            challengeType = getArguments().getInt("challengeType");
            tryAgain = getArguments().getBoolean(ARGS_CHALLENGE_SOS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_fill_blank, container, false);
    }

    @Override
    public void onViewCreated(final View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        final CustomTextView textTitle = (CustomTextView) rootView.findViewById(R.id.textTitle);
        final ImageView imageChallengeImage = (ImageView) rootView.findViewById(R.id.imageChallengeImage);
        final JustifyTextView textQuestion = (JustifyTextView) rootView.findViewById(R.id.textQuestion);
        final CustomEditText editAnswer = (CustomEditText) rootView.findViewById(R.id.editAnswer);
        final ProgressBar progressBar1 = (ProgressBar) rootView.findViewById(R.id.progressBar1);

        // Looked up outside the model check, so the SOS button is set up even when the model is
        // missing.
        buttonSos = (ImageButton) rootView.findViewById(R.id.buttonSos);
        if (_model != null) {
            textTitle.setText(_model.getChallengeHeading());
            // Plain load of the hint image into the view; the bitmap request below also targets
            // this view, and its callbacks are what hide the progress bar.
            Glide.with(this)
                    .load("https://www.cms-host.example/CMS/public/" + _model.getChallengeHintImgURL())
                    .into(imageChallengeImage);
            progressBar1.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load("https://www.cms-host.example/CMS/public/" + _model.getChallengeHintImgURL())
                    .asBitmap()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(new BitmapImageViewTarget(imageChallengeImage) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            progressBar1.setVisibility(View.GONE);
                        }
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            progressBar1.setVisibility(View.GONE);
                        }
                    });
            textQuestion.setText(_model.getChallengeQuestion());

            rootView.findViewById(R.id.buttonGo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same matching as the final fragment: the input is trimmed and compared
                    // case-insensitively, so "  River" matches a stored "river".
                    String answer = editAnswer.getText().toString().trim();
                    if (TextUtils.isEmpty(answer)) {
                        Device.showToastMessage(getActivity(), "Empty");
                    } else {
                        if (answer.toLowerCase().equals(_model.getChallengeAnswer().toLowerCase())) {
                            mListener.onFillCorrectAnswer();
                        } else {
                            // A wrong answer reports the challenge type from the arguments, not a
                            // value from the model.
                            mListener.onFillWrongAnswer(challengeType);
                        }
                    }
                }
            });
        }
        // Visibility follows the tryAgain flag each time the view is created.
        if (tryAgain) {
            buttonSos.setVisibility(View.VISIBLE);
        } else {
            buttonSos.setVisibility(View.GONE);
        }
        // The click listener is attached even when the button is hidden, and it forwards the same
        // challengeType value.
        buttonSos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onSOSClick(challengeType);
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without OnFillChallengeInteractionListener causes a RuntimeException when the
        // fragment attaches.
        if (context instanceof OnFillChallengeInteractionListener) {
            mListener = (OnFillChallengeInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFillChallengeInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference releases the activity once the fragment detaches.
        mListener = null;
    }


    /**
     * Three callbacks: a correct answer carries no data, while a wrong answer and an SOS press
     * carry the challenge type given to newInstance.
     */
    public interface OnFillChallengeInteractionListener {
        void onFillCorrectAnswer();

        void onFillWrongAnswer(int value);

        void onSOSClick(int challengeType);
    }
}
