/*
 * Shows a lost-points dialog after a wrong answer. It plays a lose sound and shows the LoseModel
 * title plus a sentence built from two LoseModel parts around the points lost, with the points
 * colored. Building the view also tells the host to save the score via onScoreSave. The Try Again
 * button reports onTryAgainClick and then closes the dialog. Arguments come from newInstance, and
 * the host activity must implement OnChallengeWrongInteractionListener.
 */
package com.talbevia.treasure.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.challenge.LoseModel;
import com.talbevia.treasure.utils.Constant;
import com.talbevia.treasure.utils.Utils;

public class ChallengeWrongFragment extends DialogFragment implements View.OnClickListener{


    private static final String ARGS_CHALLENGE_TYPE = "challengeType";
    private static final String ARGS_CHALLENGE_LOOSE_POINT = "losePoint";
    private static final String ARGS_CHALLENGE_LOOSE_MODEL = "loseModel";
    private OnChallengeWrongInteractionListener mListener;
    private String loosePoint;
    private int challengeType;
    private TextView wrongAnsTitle,wrongAnsPoints;
    private LoseModel loseModel;
    private ChallengeResponseModel _model;
    private MediaPlayer mp;





    public static ChallengeWrongFragment newInstance(int challengeType,  LoseModel loseModel, String losePoint) {
        ChallengeWrongFragment fragment = new ChallengeWrongFragment();
        final Bundle args = new Bundle();
        args.putInt(ARGS_CHALLENGE_TYPE, challengeType);
        args.putSerializable(ChallengeWrongFragment.ARGS_CHALLENGE_LOOSE_MODEL, loseModel);
        args.putString(ChallengeWrongFragment.ARGS_CHALLENGE_LOOSE_POINT, losePoint);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes the title bar and makes the window background transparent, so only the layout's own
     * drawing shows. requestFeature has to run here, before the dialog's content is set.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            challengeType = getArguments().getInt(ARGS_CHALLENGE_TYPE);
            loosePoint = getArguments().getString(ChallengeWrongFragment.ARGS_CHALLENGE_LOOSE_POINT);
            loseModel= (LoseModel) getArguments().getSerializable(ChallengeWrongFragment.ARGS_CHALLENGE_LOOSE_MODEL);
        }

        _model = Utils.readObjectFromFile(getActivity(), Constant.GAME_DATA_FILE_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_challenge_wrong, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // A new player is created each time the view is created and released in onDestroyView, so
        // each player lives only as long as its view.
        mp = MediaPlayer.create(getActivity(), R.raw.lose_point);
        mp.start();
        v.findViewById(R.id.buttonTryAgain).setOnClickListener(this);
        wrongAnsTitle=(TextView) v.findViewById(R.id.wrongAnsTitle);
        wrongAnsPoints=(TextView) v.findViewById(R.id.wrongAnsPoints);
        wrongAnsTitle.setText(loseModel.getTitle());
        final Spannable wordtoSpan = new SpannableString(loseModel.getYouLosePart1() + " " + loosePoint + " " + loseModel.getYouLosePart2());
        // Example: part1 "You lose" (8 chars) and loosePoint "10" give "You lose 10 ...". The
        // start is 8+1 = 9, which skips the space, and the exclusive end is 8+2+1 = 11, so exactly
        // "10" is colored.
        int startIndex=loseModel.getYouLosePart1().length() + 1;
        int endIndex=loseModel.getYouLosePart1().length() + (loosePoint.length() + 1);
        // startIndex is always at least 1, so this test really checks that loosePoint is
        // non-empty. With an empty value, the fallback text "Try Again" replaces the sentence.
        if(startIndex>0 && endIndex>startIndex) {
            wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextGreen)), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wrongAnsPoints.setText(wordtoSpan);
        }else
            wrongAnsPoints.setText("Try Again");
        // Runs every time the view is created, so a recreated view reports the score save again.
        mListener.onScoreSave(challengeType);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the native player; onViewCreated creates a fresh one next time.
        if (mp != null)
            mp.release();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnChallengeWrongInteractionListener) {
            mListener = (OnChallengeWrongInteractionListener) context;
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
    public void onClick(View v) {
        // The host is told first, and then the dialog dismisses itself.
        mListener.onTryAgainClick(challengeType);
        dismiss();
    }

    public interface OnChallengeWrongInteractionListener {

        void onTryAgainClick(int challengeType);
        void onScoreSave(int challengeType);


    }
}
