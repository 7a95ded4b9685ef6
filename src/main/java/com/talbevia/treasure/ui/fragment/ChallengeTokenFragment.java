/*
 * Shows the reward screen after a won challenge: the token image, its title, the points just
 * gained, the team's game score and an optional photo prompt. newInstance packs the arguments,
 * onCreate unpacks them, and onViewCreated fills the views and wires the buttons. A free-game flag
 * read from PreferenceData picks the mode. In a free game the prompt is hidden and Go just
 * continues; otherwise the prompt shows, Go asks for a photo and the host is told to save the
 * challenge. The host activity receives every event through OnChallengeTokenInteractionListener,
 * which is bound in onAttach and cleared in onDetach.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.data.PreferenceData;
import com.talbevia.treasure.model.challenge.WonModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ChallengeTokenFragment extends Fragment {

    private static final String ARGS_CHALLENGE_TYPE = "challengeType";
    private static final String ARGS_CHALLENGE_TOKEN = "challengeToken";
    private static final String ARGS_CHALLENGE_WON_MODEL = "WonModel";
    private static final String ARGS_PHOTO_ALERT = "photoAlert";
    private OnChallengeTokenInteractionListener mListener;
    /**
     * challengeTokenImgURL holds a path relative to the fixed content host used in onViewCreated,
     * not a full address.
     */
    private String challengeTokenImgURL, photoAlert;
    private int challengeType;
    private ImageView imageChallengeToken;
    private ProgressBar progressBar;
    private WonModel wonModel;
    private TextView challengePointGained, challengeTeamPoints, tokenGainedTitle, textPhotoAlert, tokenTitle;
    private String challengePoint, gameScore;
    private ImageButton buttonGo, buttonSkip;
    private PreferenceData preferenceData;
    /**
     * When true, view setup skips onChallengeSave, so showing the screen again does not report the
     * save a second time.
     */
    private boolean isResume = false;

    /**
     * Packs every value into the arguments Bundle so the framework can rebuild the fragment with
     * them. WonModel goes in as a Serializable, and the literal keys used here must match the ones
     * read back in onCreate.
     */
    public static ChallengeTokenFragment newInstance(int challengeType, String challengeToken, WonModel wonModel, String challengePoint, String gameScore, String photoAlert, boolean isResume) {
        ChallengeTokenFragment fragment = new ChallengeTokenFragment();
        final Bundle args = new Bundle();
        args.putInt(ARGS_CHALLENGE_TYPE, challengeType);
        args.putString(ARGS_CHALLENGE_TOKEN, challengeToken);
        args.putString("challengePoint", challengePoint);
        args.putString("gameScore", gameScore);
        args.putSerializable(ARGS_CHALLENGE_WON_MODEL, wonModel);
        args.putString(ChallengeTokenFragment.ARGS_PHOTO_ALERT, photoAlert);
        args.putBoolean("isResume", isResume);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_token, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its default of null, 0 or false.
        if (getArguments() != null) {
            challengeType = getArguments().getInt(ARGS_CHALLENGE_TYPE);
            challengeTokenImgURL = getArguments().getString(ARGS_CHALLENGE_TOKEN);
            wonModel = (WonModel) getArguments().getSerializable(ARGS_CHALLENGE_WON_MODEL);
            challengePoint = getArguments().getString("challengePoint");
            gameScore = getArguments().getString("gameScore");
            photoAlert = getArguments().getString(ChallengeTokenFragment.ARGS_PHOTO_ALERT);
            isResume = getArguments().getBoolean("isResume");
        }
        // Created here, after onAttach, so getActivity() is available; onViewCreated and the Go
        // click both read the free-game flag from it.
        preferenceData=new PreferenceData(getActivity());
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        imageChallengeToken = (ImageView) v.findViewById(R.id.imageChallengeToken);
        tokenTitle = (TextView) v.findViewById(R.id.tokenTitle);
        textPhotoAlert = (TextView) v.findViewById(R.id.textPhotoAlert);

        tokenGainedTitle = (TextView) v.findViewById(R.id.tokenGainedTitle);
        challengePointGained = (TextView) v.findViewById(R.id.challengePointGained);
        challengeTeamPoints = (TextView) v.findViewById(R.id.challengeTeamPoints);
        buttonGo = (ImageButton) v.findViewById(R.id.buttonGo);
        buttonSkip= (ImageButton) v.findViewById(R.id.buttonSkip);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        // wonModel supplies only the label texts; the numbers come from the separate
        // challengePoint and gameScore arguments.
        tokenTitle.setText(wonModel.getTitle());
        tokenGainedTitle.setText(wonModel.getTokenGained());
        // Builds "label - value" and colors everything after the first dash. For example, "Points
        // gained" with challengePoint "50" gives "Points gained - 50"; the dash is at index 14, so
        // the span runs from 15 to the end and covers " 50", leading space included. Because " - "
        // is always inserted, indexOf never returns -1, but a dash inside the label would move the
        // span start to that earlier dash.
        Spannable wordtoSpan = new SpannableString(wonModel.getChallengePointsGained() + " - " + challengePoint);
        wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#C0CF00")), wordtoSpan.toString().indexOf("-")+1, wordtoSpan.toString().length(),

                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same coloring for the team total, with gameScore as the highlighted value.
        Spannable wordtoSpan1 = new SpannableString(wonModel.getTotalTeamPoints() + " - " + gameScore);
        wordtoSpan1.setSpan(new ForegroundColorSpan(Color.parseColor("#C0CF00")), wordtoSpan1.toString().indexOf("-")+1, wordtoSpan1.toString().length(),

                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        challengePointGained.setText(wordtoSpan);
        challengeTeamPoints.setText(wordtoSpan1);
        textPhotoAlert.setText(photoAlert);
        // Both branches hide the skip button. The free-game branch hides the photo prompt and
        // switches Go to a continue icon.
        if(preferenceData.isFreeGame()){
            textPhotoAlert.setVisibility(View.GONE);
            buttonSkip.setVisibility(View.GONE);
            buttonGo.setImageResource(R.drawable.ic_continue);

        }else{
            textPhotoAlert.setVisibility(View.VISIBLE);
            buttonSkip.setVisibility(View.GONE);
            buttonGo.setImageResource(R.drawable.ic_take_photo_new);
            // The save is reported as soon as the view is built, before the user presses anything,
            // and only when this is not a resumed showing.
            if(!isResume)
                mListener.onChallengeSave(challengeType);
        }


        // The spinner stays visible until Glide reports success or failure. Both callbacks hide
        // it, so a failed download does not leave it spinning; the placeholder drawable fills the
        // ImageView meanwhile.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load("https://www.gamecontent.example/CMS/public/" + challengeTokenImgURL)
                .asBitmap()
                .placeholder(R.drawable.ic_placeholder)
                .into(new BitmapImageViewTarget(imageChallengeToken) {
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

        buttonGo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is read again at click time, so the action follows the current
                // preference rather than the mode used when the view was built.
                if(preferenceData.isFreeGame())
                    mListener.onSkipTakePhotoClick(challengeType);
                else
                    mListener.onChallengeTokenClick(challengeType);
            }
        });
        // Reports the same callback that Go sends in a free game.
        buttonSkip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onSkipTakePhotoClick(challengeType);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity itself must implement the listener. Any other context fails here,
        // before onCreate runs.
        if (context instanceof OnChallengeTokenInteractionListener) {
            mListener = (OnChallengeTokenInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity.
        mListener = null;
    }


    /**
     * Callbacks the host implements. Each one receives the challengeType given to newInstance, so
     * the host knows which challenge the event belongs to.
     */
    public interface OnChallengeTokenInteractionListener {

        void onChallengeTokenClick(int challengeType);

        void onSkipTakePhotoClick(int challengeType);

        void onChallengeSave(int challengeType);
    }
}
