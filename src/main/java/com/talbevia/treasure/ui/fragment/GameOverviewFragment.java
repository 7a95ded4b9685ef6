/*
 * Shows one challenge (heading, description, hint image and question) and checks the typed answer.
 * The GameOverviewModel arrives as a Parcelable argument. onViewCreated fills the views only when
 * that model is present, loads the hint image with Glide while a progress bar spins, and wires the
 * submit button to compare the answer. It then reports a right or wrong answer to the activity's
 * listener. The activity's home button is shown only when the stored preferences mark the game as
 * free.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.data.PreferenceData;
import com.talbevia.treasure.model.challenge.GameOverviewModel;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.widget.CustomEditText;
import com.talbevia.treasure.widget.CustomTextView;
import com.talbevia.treasure.widget.JustifyTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GameOverviewFragment extends Fragment {
    /**
     * Public key under which newInstance stores the overview model.
     */
    public static final String ARGS_OVERVIEW = "_overview";
    private OnOverViewChallengeInteractionListener mListener;

    private GameOverviewModel _overview;
    private ProgressBar progressBar;

    private PreferenceData preferenceData;

    public GameOverviewFragment() {
        // Required empty public constructor
    }

    public static GameOverviewFragment newInstance(GameOverviewModel overview) {
        GameOverviewFragment fragment = new GameOverviewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_OVERVIEW, overview);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PreferenceData needs the activity, so it is built here and read later in onViewCreated
        // for the free-game flag.
        preferenceData = new PreferenceData(getActivity());
        if (getArguments() != null) {
            _overview = getArguments().getParcelable(ARGS_OVERVIEW);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_game_overview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomTextView customTextViewTitle = (CustomTextView) view.findViewById(R.id.textTitle);
        JustifyTextView textDescription = (JustifyTextView) view.findViewById(R.id.textDescription);
        ImageView imageChallengeRadio = (ImageView) view.findViewById(R.id.imageChallengeRadio);
        JustifyTextView textQuestion = (JustifyTextView) view.findViewById(R.id.textQuestion);
        // Declared final so the submit button's anonymous listener can read the field.
        final EditText editAnswer = (CustomEditText) view.findViewById(R.id.editAnswer);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        if (_overview != null) {
            customTextViewTitle.setText(_overview.getChallengeHeading());
            textDescription.setText(_overview.getChallengeDesc());

            // The progress bar is shown before the load starts, and both the success and failure
            // callbacks below hide it, so it disappears whichever way the load ends.
            progressBar.setVisibility(View.VISIBLE);

            // The image path from the model is appended to a fixed base address. asBitmap makes
            // the custom target receive a Bitmap, and the placeholder drawable stays visible until
            // the result arrives.
            Glide.with(this)
                    .load("https://cms.host.example/CMS/public/" + _overview.getChallengeHintImgURL()).asBitmap()
                    .placeholder(R.drawable.ic_placeholder).into(new BitmapImageViewTarget(imageChallengeRadio) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The super call puts the bitmap into the ImageView before the spinner is
                    // hidden.
                    super.onResourceReady(resource, glideAnimation);
                    progressBar.setVisibility(View.GONE);
                }
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    progressBar.setVisibility(View.GONE);
                }
            });

            textQuestion.setText(_overview.getChallengeQuestion());

            view.findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Surrounding spaces are trimmed, so input made only of spaces counts as empty
                    // and only shows a toast.
                    String strAnswer = editAnswer.getText().toString().trim();
                    if (TextUtils.isEmpty(strAnswer)) {
                        Device.showToastMessage(getActivity(), "Empty");
                    } else {
                        // Both sides are lowercased, so the match ignores case. For example, typed
                        // " Paris " becomes "Paris", then "paris", which equals a stored "Paris".
                        // The stored answer is not trimmed.
                        if (strAnswer.toLowerCase().equals(_overview.getChallengeAnswer().toLowerCase())) {
                            mListener.onOverViewCorrectAnswer();
                        } else {
                            mListener.onOverViewWrongAnswer();
                        }
                    }
                }
            });
        }

        // The activity's home button is made visible only for free games; otherwise its visibility
        // is left as it was.
        if (preferenceData.isFreeGame()) {
            ImageButton buttonHome = (ImageButton) getActivity().findViewById(R.id.buttonHome);
            buttonHome.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnOverViewChallengeInteractionListener) {
            mListener = (OnOverViewChallengeInteractionListener) context;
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

    public interface OnOverViewChallengeInteractionListener {
        void onOverViewCorrectAnswer();

        void onOverViewWrongAnswer();
    }
}
