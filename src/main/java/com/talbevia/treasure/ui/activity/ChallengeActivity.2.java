package com.talbevia.treasure.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.DialogContentModel;
import com.talbevia.treasure.model.challenge.TokenImageModel;
import com.talbevia.treasure.request.RequestSaveGame;
import com.talbevia.treasure.request.RequestStartChallenge;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFinalFragment;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFragment;
import com.talbevia.treasure.ui.fragment.ChallengeLocationFragment;
import com.talbevia.treasure.ui.fragment.ChallengeLockFragment;
import com.talbevia.treasure.ui.fragment.ChallengeRadioFragment;
import com.talbevia.treasure.ui.fragment.ChallengeTokenFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWheelFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWrongFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.ui.fragment.GameOverviewFragment;
import com.talbevia.treasure.utils.IFragmentChallenges;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ChallengeActivity extends BaseActivity implements IFragmentChallenges {

    private ChallengeResponseModel _model;
    private String gameCode;
    private ArrayList<TokenImageModel> tokenList = new ArrayList<>();
    private TextView textChallengeTimer;
    private TextView textGameScore;
    private TextView textChallengeScore;
    private TextView textChallengeScoreDeduction;
    private ProgressBar progressbarChallengeTimer;
    private String totalScore = "0";
    private String saveChallengeSconds;
    private AnimationSet set;
    private int scoreAfterDeduction;
    private CountDownTimer countdowntimer;
    private int gameStatus = 1;
    private static int Win = 1;
    private static int Lose = 2;
    private boolean isResume;


    @Override
    public void onChallengeLocationClick(int challengeType) {
        if (_preferenceData.isFreeGame()) {
            playSound(R.raw.button_click);
            if (_model != null) {
                switch (challengeType) {
                    case 2:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeOne().getChallengePointsToWin());
                        textChallengeScore.setText(_model.getResponse().getChallengeOne().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeRadioFragment.newInstance(_model.getResponse().getChallengeOne(), false));
                        challengeTimer((int) TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeOne().getChallengeDuration()), Integer.parseInt(_model.getResponse().getChallengeOne().getChallengePointsToWin()), challengeType);
                        break;
                    case 3:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeTwo().getChallengePointsToWin());
                        textChallengeScore.setText(_model.getResponse().getChallengeTwo().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeLockFragment.newInstance(challengeType, _model.getResponse().getChallengeTwo(), false));
                        challengeTimer((int) TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeTwo().getChallengeDuration()), Integer.parseInt(_model.getResponse().getChallengeTwo().getChallengePointsToWin()), challengeType);
                        break;
                    case 4:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeThree().getChallengePointsToWin());
                        textChallengeScore.setText(_model.getResponse().getChallengeThree().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeWheelFragment.newInstance(challengeType, _model.getResponse().getChallengeThree(), false));
                        challengeTimer((int) TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeThree().getChallengeDuration()), Integer.parseInt(_model.getResponse().getChallengeThree().getChallengePointsToWin()), challengeType);
                        break;
                    case 5:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeFour().getChallengePointsToWin());
                        textChallengeScore.setText(_model.getResponse().getChallengeFour().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeLockFragment.newInstance(challengeType, _model.getResponse().getChallengeFour(), false));
                        challengeTimer((int) TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeFour().getChallengeDuration()), Integer.parseInt(_model.getResponse().getChallengeFour().getChallengePointsToWin()), challengeType);
                        break;
                    case 6:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeFive().getChallengePointsToWin());
                        textChallengeScore.setText(_model.getResponse().getChallengeFive().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeFillBlankFragment.newInstance(_model.getResponse().getChallengeFive(), challengeType, false));
                        challengeTimer((int) TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeFive().getChallengeDuration()), Integer.parseInt(_model.getResponse().getChallengeFive().getChallengePointsToWin()), challengeType);
                        break;
                    case 7:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeSix().getChallengePointsToWin());
                        textChallengeScore.setText(_model.getResponse().getChallengeSix().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeLockFragment.newInstance(challengeType, _model.getResponse().getChallengeSix(), false));
                        challengeTimer((int) TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeSix().getChallengeDuration()), Integer.parseInt(_model.getResponse().getChallengeSix().getChallengePointsToWin()), challengeType);
                        break;
                }
            }
        } else {
            RequestStartChallenge challenge = new RequestStartChallenge(this, this, challengeType);
            if (_model != null) {
                switch (challengeType) {
                    case 2:
                        challenge.request(gameCode, _model.getResponse().getChallengeOne().getChallengeID(), String.valueOf(challengeType));
                        break;
                    case 3:
                        challenge.request(gameCode, _model.getResponse().getChallengeTwo().getChallengeID(), String.valueOf(challengeType));
                        break;
                    case 4:
                        challenge.request(gameCode, _model.getResponse().getChallengeThree().getChallengeID(), String.valueOf(challengeType));
                        break;
                    case 5:
                        challenge.request(gameCode, _model.getResponse().getChallengeFour().getChallengeID(), String.valueOf(challengeType));
                        break;
                    case 6:
                        challenge.request(gameCode, _model.getResponse().getChallengeFive().getChallengeID(), String.valueOf(challengeType));
                        break;
                    case 7:
                        challenge.request(gameCode, _model.getResponse().getChallengeSix().getChallengeID(), String.valueOf(challengeType));
                        break;
                    case 8:
                        challenge.request(gameCode, _model.getResponse().getFinalReveal().getChallengeID(), String.valueOf(challengeType));
                        break;
                }
            }
        }
    }


    @Override
    public void onTryAgainClick(int challengeType) {
        playSound(R.raw.button_click);
        if (_model != null) {
            switch (challengeType) {
                case 1:
                    setFragment(R.id.fragmentContainer, GameOverviewFragment.newInstance(_model.getResponse().getGameOverview()));
                    break;
                case 2:
                    setFragment(R.id.fragmentContainer, ChallengeRadioFragment.newInstance(_model.getResponse().getChallengeOne(), true));
                    break;
                case 3:
                    setFragment(R.id.fragmentContainer, ChallengeLockFragment.newInstance(challengeType, _model.getResponse().getChallengeTwo(), true));
                    break;
                case 4:
                    setFragment(R.id.fragmentContainer, ChallengeWheelFragment.newInstance(challengeType, _model.getResponse().getChallengeThree(), true));
                    break;
                case 5:
                    setFragment(R.id.fragmentContainer, ChallengeLockFragment.newInstance(challengeType, _model.getResponse().getChallengeFour(), true));
                    break;
                case 6:
                    setFragment(R.id.fragmentContainer, ChallengeFillBlankFragment.newInstance(_model.getResponse().getChallengeFive(), challengeType, true));
                    break;
                case 7:
                    setFragment(R.id.fragmentContainer, ChallengeLockFragment.newInstance(challengeType, _model.getResponse().getChallengeSix(), true));
                    break;
                case 8:
                    setFragment(R.id.fragmentContainer, ChallengeFillBlankFinalFragment.newInstance(_model.getResponse().getFinalReveal(), _model.getResponse().getChallengeSix().getChallengeHintImgURL(), tokenList));
                    break;
            }
        }
    }


    @Override
    public void onScoreSave(int challengeType) {
        RequestSaveGame game = new RequestSaveGame(this, this, challengeType,-1);
        switch (challengeType) {
            case 2:
                game.request(_model.getResponse().getChallengeOne().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
            case 3:
                game.request(_model.getResponse().getChallengeTwo().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
            case 4:
                game.request(_model.getResponse().getChallengeThree().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
            case 5:
                game.request(_model.getResponse().getChallengeFour().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
            case 6:
                game.request(_model.getResponse().getChallengeFive().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
            case 7:
                game.request(_model.getResponse().getChallengeSix().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
            case 8:
                game.request(_model.getResponse().getFinalReveal().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
        }
    }


    @Override
    public void onOverViewCorrectAnswer() {
        playSound(R.raw.win_point);
        gameStatus = Win;
        if (_model != null) {
            setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(2, _model.getResponse().getChallengeOne().getChallengeLatitude(), _model.getResponse().getChallengeOne().getChallengeLongitude(), _model.getResponse().getChallengeOne().getChallengeRadius()));
        }
    }

    @Override
    public void onOverViewWrongAnswer() {
        gameStatus = Lose;
        playSound(R.raw.button_click);
        ChallengeWrongFragment.newInstance(1, _model.getResponse().getCmsText().getCHALLENGE().getLOSE(), "").show(getSupportFragmentManager(), "");
    }


    @Override
    public void onRadioCorrectAnswer(int challengeType) {
        playSound(R.raw.win_point);
        gameStatus = Win;
        if (_model != null) {
            if (countdowntimer != null) {
                countdowntimer.cancel();
                textChallengeTimer.setText("");
                progressbarChallengeTimer.setProgress(0);
            }
            totalScore = textChallengeScore.getText().toString();

            if (_preferenceData.isFreeGame()) {
                if (textGameScore.getText().toString() != null && !textGameScore.getText().toString().isEmpty()) {
                    int sum = Integer.parseInt(textGameScore.getText().toString()) + Integer.parseInt(totalScore);
                    textGameScore.setText(String.valueOf(sum));
                }else {
                    int sum = Integer.parseInt(totalScore);
                    textGameScore.setText(String.valueOf(sum));
                }
            }

            int totalGameScore = 0;
            if (!_preferenceData.isFreeGame()) {
                if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
                    totalGameScore = Integer.parseInt(textGameScore.getText().toString()) + Integer.parseInt(totalScore);
                } else {
                    totalGameScore = Integer.parseInt(totalScore);
                }
            } else {
                if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
                    totalGameScore = Integer.parseInt(textGameScore.getText().toString());
                }
            }
            switch (challengeType) {
                case 2:
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeOne().getChallengeTokenImgURL(), challengeType));
                    setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(2, _model.getResponse().getChallengeOne().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), textChallengeScore.getText().toString(), String.valueOf(totalGameScore), _model.getResponse().getChallengeOne().getPhotoAlert(),isResume));
                    break;
                case 3:
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeTwo().getChallengeTokenImgURL(), challengeType));
                    setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(3, _model.getResponse().getChallengeTwo().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), textChallengeScore.getText().toString(), String.valueOf(totalGameScore), _model.getResponse().getChallengeTwo().getPhotoAlert(),isResume));
                    break;
                case 4:
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeThree().getChallengeTokenImgURL(), challengeType));
                    setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(4, _model.getResponse().getChallengeThree().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), textChallengeScore.getText().toString(), String.valueOf(totalGameScore), _model.getResponse().getChallengeThree().getPhotoAlert(),isResume));
                    break;
                case 5:
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeFour().getChallengeTokenImgURL(), challengeType));
                    setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(5, _model.getResponse().getChallengeFour().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), textChallengeScore.getText().toString(), String.valueOf(totalGameScore), _model.getResponse().getChallengeFour().getPhotoAlert(),isResume));
                    break;
                case 6:
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeFive().getChallengeTokenImgURL(), challengeType));
                    setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(6, _model.getResponse().getChallengeFive().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), textChallengeScore.getText().toString(), String.valueOf(totalGameScore), _model.getResponse().getChallengeFive().getPhotoAlert(),isResume));
                    break;
                case 7:
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeSix().getChallengeTokenImgURL(), challengeType));
                    setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(7, _model.getResponse().getChallengeSix().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), textChallengeScore.getText().toString(), String.valueOf(totalGameScore), _model.getResponse().getChallengeSix().getPhotoAlert(),isResume));
                    break;
            }
        }
        if(_preferenceData.isFreeGame()){
            textChallengeScore.setText("");
        }
    }

    @Override
    public void onRadioWrongAnswer() {
        playSound(R.raw.button_click);
        gameStatus = Lose;
        tokenList.add(new TokenImageModel("", 2));
        scoreAfterDeduction = scoreAfterDeduction - Integer.parseInt(_model.getResponse().getChallengeOne().getChallengePointsToDeduct());
        textChallengeScore.setText(String.valueOf(scoreAfterDeduction));
        textChallengeScoreDeduction.setText("-" + _model.getResponse().getChallengeOne().getChallengePointsToDeduct());
        textChallengeScoreDeduction.setVisibility(View.VISIBLE);
        textChallengeScoreDeduction.startAnimation(set);
        ChallengeWrongFragment.newInstance(2, _model.getResponse().getCmsText().getCHALLENGE().getLOSE(), _model.getResponse().getChallengeOne().getChallengePointsToDeduct()).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onSOSClick(int challengeType) {
        playSound(R.raw.button_click);
        DialogContentModel model = new DialogContentModel();
        model.setDialogTitle(_model.getResponse().getCmsText().getCHALLENGE().getSOS().getTitleAlert());
        model.setDialogMessage(_model.getResponse().getCmsText().getCHALLENGE().getSOS().getMessageAlert());
        model.setDialogHasButtonOne(true);
        model.setDialogHasButtonTwo(true);
        model.setDialogCancelable(false);
        model.setDialogID(1001);
        model.setChallengeType(challengeType);
        ConfirmDialogFragment.newInstance(model, false).show(getSupportFragmentManager(), "");
    }
}
