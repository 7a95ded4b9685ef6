/*
 * Shows the result screen of an SOS step in a challenge. newInstance packs the challenge type,
 * answer, SOS model, photo prompt, SOS score and two point strings into the arguments. onCreate
 * unpacks them into fields, and onViewCreated binds them to the inflated layout. Both point lines
 * end in a colored number after a dash. The free-game flag from preferences decides whether the
 * photo prompt shows and which icon the go button gets. Both buttons pass the stored challenge
 * type to the host activity, which must implement the nested listener interface.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.data.PreferenceData;
import com.talbevia.treasure.model.challenge.SosModel;
import com.talbevia.treasure.widget.CustomTextView;

public class SOSFragment extends Fragment {

    /**
     * Set in onAttach from the host context and cleared in onDetach, so it is non-null only while
     * the fragment is attached.
     */
    private OnSOScorrectAnsInteractionListener mListener;
    /**
     * Bundle keys shared by newInstance and onCreate; a value written under one key must be read
     * back under the same key.
     */
    private static final String ARGS_CHALLENGE_TYPE = "challengeType";
    private static final String ARGS_CHALLENGE_SOS = "sosModel";
    private static final String ARGS_CHALLENGE_SOS_SCORE = "scoreForSOS";
    private static final String ARGS_CHALLENGE_ANSWER = "correctAnswer";
    private static final String ARGS_CHALLENGE_TOTAL_POINT = "challengeTotal";
    private static final String ARGS_TOTAL_POINT = "totalPoint";
    private static final String ARGS_PHOTO_ALERT = "photoAlert";
    private CustomTextView sosTitle, sosSubTitle;
    private LinearLayout contentContainer;
    private ImageButton buttonGo, buttonSkip;
    private CustomTextView textAnswer;
    private TextView challengePointGained;
    private CustomTextView challengeTeamPoints;
    private TextView photoTitle;
    private SosModel sosModel;
    private int challengeType;
    private int scoreForSOS;
    private String correctAnswer;
    private String totalTeamPoints;
    private String challengeTotalTeamPoints;
    private PreferenceData preferenceData;
    private String photoAlert;


    /**
     * Puts every input into the arguments bundle so the framework can restore them when the
     * fragment is recreated; the SOS model goes in as a Serializable, the rest as ints and
     * strings.
     */
    public static SOSFragment newInstance(int challengeType, String correctAnswer, SosModel sosModel, String photoAlert, int scoreForSOS, String totalPoint, String challengeTotalPoint) {

        SOSFragment fragment = new SOSFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_CHALLENGE_TYPE, challengeType);
        args.putInt(ARGS_CHALLENGE_SOS_SCORE, scoreForSOS);
        args.putString(ARGS_CHALLENGE_ANSWER, correctAnswer);
        args.putString(ARGS_TOTAL_POINT, totalPoint);
        args.putString(ARGS_CHALLENGE_TOTAL_POINT, challengeTotalPoint);
        args.putSerializable(ARGS_CHALLENGE_SOS, sosModel);
        args.putString(ARGS_PHOTO_ALERT, photoAlert);
        fragment.setArguments(args);

        return fragment;
    }

    public SOSFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields keep their defaults (null or 0) when there are no arguments. preferenceData is
        // created only in this branch, and onViewCreated uses it and sosModel without checks, so
        // the fragment must be built through newInstance.
        if (getArguments() != null) {
            sosModel = (SosModel) getArguments().getSerializable(ARGS_CHALLENGE_SOS);
            challengeType = getArguments().getInt(ARGS_CHALLENGE_TYPE);
            scoreForSOS = getArguments().getInt(ARGS_CHALLENGE_SOS_SCORE);
            correctAnswer = getArguments().getString(ARGS_CHALLENGE_ANSWER);
            totalTeamPoints = getArguments().getString(ARGS_TOTAL_POINT);
            challengeTotalTeamPoints = getArguments().getString(ARGS_CHALLENGE_TOTAL_POINT);
            preferenceData = new PreferenceData(getActivity());
            photoAlert = getArguments().getString(ARGS_PHOTO_ALERT);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_sos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sosTitle = (CustomTextView) view.findViewById(R.id.sosTitle);
        sosSubTitle = (CustomTextView) view.findViewById(R.id.sosSubTitle);
        contentContainer = (LinearLayout) view.findViewById(R.id.contentContainer);
        textAnswer = (CustomTextView) view.findViewById(R.id.textAnswer);
        challengePointGained = (TextView) view.findViewById(R.id.challengePointGained);
        photoTitle = (CustomTextView) view.findViewById(R.id.photoTitle);
        challengeTeamPoints = (CustomTextView) view.findViewById(R.id.challengeTeamPoints);
        buttonGo = (ImageButton) view.findViewById(R.id.buttonGo);
        buttonSkip = (ImageButton) view.findViewById(R.id.buttonSkip);

        // These views take the unpacked arguments as they are; a null string leaves the view
        // empty.
        sosTitle.setText(sosModel.getTitle());
        sosSubTitle.setText(sosModel.getSubtitle());
        textAnswer.setText(correctAnswer);
        photoTitle.setText(photoAlert);

        // Builds "total - score" and colors everything after the first dash. For example, total
        // "120" and score 10 give "120 - 10"; indexOf("-") is 4, so the span runs from 5 to 8 and
        // covers " 10".
        Spannable spannable = new SpannableString(totalTeamPoints + " - " + scoreForSOS);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#C0CF00")), spannable.toString().indexOf("-") + 1, spannable.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        challengeTeamPoints.setText(spannable);

        // Same pattern for the challenge total, but the right side is always the literal 0. For
        // example, "200 - 0" colors from 5 to 7, which is " 0".
        Spannable spannable1 = new SpannableString(challengeTotalTeamPoints + " - " + "0");
        spannable1.setSpan(new ForegroundColorSpan(Color.parseColor("#C0CF00")), spannable1.toString().indexOf("-") + 1, spannable1.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        challengePointGained.setText(spannable1);

        // Free games hide the photo prompt and show a continue icon; other games show the prompt
        // and a take-photo icon. The click handler set below is the same in both cases.
        if (preferenceData.isFreeGame()) {
            photoTitle.setVisibility(View.GONE);
            buttonGo.setImageResource(R.drawable.ic_continue);
        } else {
            photoTitle.setVisibility(View.VISIBLE);
            buttonGo.setImageResource(R.drawable.ic_take_photo_new);
        }
        // Go and skip differ only in which listener method receives the challenge type; what each
        // leads to is up to the host.
        buttonGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onContinueAfterSos(challengeType);
            }
        });
        buttonSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSkipAfterSos(challengeType);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching fails at once with a
        // RuntimeException instead of later on the first click.
        if (context instanceof OnSOScorrectAnsInteractionListener) {
            mListener = (OnSOScorrectAnsInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to the activity after it is
        // detached.
        mListener = null;
    }

    /**
     * Callbacks the host activity implements to learn the user's choice after the SOS screen; each
     * receives the challenge type given to newInstance.
     */
    public interface OnSOScorrectAnsInteractionListener {
        void onContinueAfterSos(int challengeType);

        void onSkipAfterSos(int challengeType);

        void onSaveChallengeAfterSos(int challengeType);

    }
}
