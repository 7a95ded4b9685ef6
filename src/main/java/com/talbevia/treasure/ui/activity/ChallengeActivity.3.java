package com.talbevia.treasure.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.base.BaseApplication;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.challenge.TokenImageModel;
import com.talbevia.treasure.ui.fragment.ChallengeTokenFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWrongFragment;
import com.talbevia.treasure.ui.fragment.TeamPhotoFragment;
import com.talbevia.treasure.utils.IFragmentChallenges;

import java.util.ArrayList;

public class ChallengeActivity extends BaseActivity implements
        IFragmentChallenges {
    private static int Win = 1;
    private static int Lose = 2;
    private int gameStatus = Win;
    private boolean isSkipTeamPhoto = false;
    private String totalScore = "0";
    private boolean isResume = false;

    @Override
    public void onWheelCorrectAnswer(int id) {
        playSound(R.raw.win_point);
        gameStatus = Win;
        textChallengeTimer.setText("");
        progressbarChallengeTimer.setProgress(0);
        totalScore = textChallengeScore.getText().toString();
        if (_preferenceData.isFreeGame()) {
            if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
                int num = Integer.parseInt(textGameScore.getText().toString());
                int totalScoreGet = num + Integer.parseInt(totalScore);
                textGameScore.setText(String.valueOf(totalScoreGet));
            } else {
                textGameScore.setText(String.valueOf(Integer.parseInt(totalScore)));
            }
        }

        if (_model != null) {

            if (countdowntimer != null) {
                countdowntimer.cancel();
            }


            int totalScoreGet = 0;

            if (!_preferenceData.isFreeGame()) {
                if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
                    int num = Integer.parseInt(textGameScore.getText().toString());
                    totalScoreGet = num + Integer.parseInt(totalScore);
                } else {
                    totalScoreGet = Integer.parseInt(totalScore);
                }

            } else {
                totalScoreGet = Integer.parseInt(textGameScore.getText().toString());
            }

            tokenList.add(new TokenImageModel(_model.getResponse().getChallengeThree().getChallengeTokenImgURL(), id));
            setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(
                    id, _model.getResponse().getChallengeThree().getChallengeTokenImgURL(),
                    _model.getResponse().getCmsText().getCHALLENGE().getWON(),
                    textChallengeScore.getText().toString(),
                    String.valueOf(totalScoreGet),
                    _model.getResponse().getChallengeThree().getPhotoAlert(),
                    isResume));

        }
        if (_preferenceData.isFreeGame()) {
            textChallengeScore.setText("");
        }
    }

    @Override
    public void onWheelWrongAnswer() {
        playSound(R.raw.button_click);
        gameStatus = Lose;
        tokenList.add(new TokenImageModel("", 4));
        scoreAfterDeduction = scoreAfterDeduction
                - Integer.parseInt(_model.getResponse().getChallengeThree().getChallengePointsToDeduct());
        textChallengeScore.setText(String.valueOf(scoreAfterDeduction));

        textChallengeScoreDeduction.setText("-" + _model.getResponse().getChallengeThree().getChallengePointsToDeduct());
        textChallengeScoreDeduction.setVisibility(View.VISIBLE);
        textChallengeScoreDeduction.startAnimation(set);
        ChallengeWrongFragment.newInstance(4,
                _model.getResponse().getCmsText().getCHALLENGE().getLOSE(),
                _model.getResponse().getChallengeThree().getChallengePointsToDeduct())
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void onLockCorrectAnswer(int id) {

        playSound(R.raw.win_point);
        gameStatus = Win;
        if (countdowntimer != null) {
            countdowntimer.cancel();
            textChallengeTimer.setText("");
            progressbarChallengeTimer.setProgress(0);
        }

        totalScore = textChallengeScore.getText().toString();
        int totalScoreGet = 0;
        if (_preferenceData.isFreeGame()) {
            if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
                int num = Integer.parseInt(textGameScore.getText().toString());
                totalScoreGet = num + Integer.parseInt(totalScore);
            } else {
                totalScoreGet = Integer.parseInt(totalScore);
            }

            textGameScore.setText(String.valueOf(totalScoreGet));
        }

        if (!_preferenceData.isFreeGame()) {
            if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
                int num = Integer.parseInt(textGameScore.getText().toString());
                totalScoreGet = num + Integer.parseInt(totalScore);
            } else
                totalScoreGet = Integer.parseInt(totalScore);

        } else {
            totalScoreGet = Integer.parseInt(textGameScore.getText().toString());
        }

        switch (id) {
            case 3:
                tokenList.add(new TokenImageModel(_model.getResponse().getChallengeTwo().getChallengeTokenImgURL(), id));
                setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(
                        3, _model.getResponse().getChallengeTwo().getChallengeTokenImgURL(),
                        _model.getResponse().getCmsText().getCHALLENGE().getWON(),
                        textChallengeScore.getText().toString(),
                        String.valueOf(totalScoreGet),
                        _model.getResponse().getChallengeTwo().getPhotoAlert(),
                        isResume));
                break;
            case 5:
                tokenList.add(new TokenImageModel(_model.getResponse().getChallengeFour().getChallengeTokenImgURL(), id));
                setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(5,
                        _model.getResponse().getChallengeFour().getChallengeTokenImgURL(),
                        _model.getResponse().getCmsText().getCHALLENGE().getWON(),
                        textChallengeScore.getText().toString(),
                        String.valueOf(totalScoreGet),
                        _model.getResponse().getChallengeFour().getPhotoAlert(),
                        isResume));
                break;
            case 7:
                tokenList.add(new TokenImageModel(_model.getResponse().getChallengeSix().getChallengeTokenImgURL(), id));
                setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(
                        7, _model.getResponse().getChallengeSix().getChallengeTokenImgURL(),
                        _model.getResponse().getCmsText().getCHALLENGE().getWON(),
                        textChallengeScore.getText().toString(),
                        String.valueOf(totalScoreGet),
                        _model.getResponse().getChallengeSix().getPhotoAlert(),
                        isResume));
                break;
        }
        if (_preferenceData.isFreeGame()) {
            textChallengeScore.setText("");
        }
    }

    @Override
    public void onLockWrongAnswer(int wrongId) {
        playSound(R.raw.button_click);
        gameStatus = Lose;
        tokenList.add(new TokenImageModel("", wrongId));
        if (_model != null) {
            switch (wrongId) {
                case 2:
                    textChallengeScoreDeduction.setText("-" + _model.getResponse()
                            .getChallengeOne().getChallengePointsToDeduct());
                    scoreAfterDeduction = scoreAfterDeduction
                            - Integer.parseInt(_model.getResponse().getChallengeOne().getChallengePointsToDeduct());
                    textChallengeScore.setText(String.valueOf(scoreAfterDeduction));
                    ChallengeWrongFragment.newInstance(wrongId,
                            _model.getResponse().getCmsText().getCHALLENGE().getLOSE(),
                            _model.getResponse().getChallengeOne()
                                    .getChallengePointsToDeduct())
                            .show(getSupportFragmentManager(), "");
                    break;
                case 3:
                    textChallengeScoreDeduction.setText("-" + _model.getResponse()
                            .getChallengeTwo().getChallengePointsToDeduct());
                    scoreAfterDeduction = scoreAfterDeduction
                            - Integer.parseInt(_model.getResponse().getChallengeTwo().getChallengePointsToDeduct());
                    textChallengeScore.setText(String.valueOf(scoreAfterDeduction));
                    ChallengeWrongFragment.newInstance(wrongId,
                            _model.getResponse().getCmsText().getCHALLENGE().getLOSE(),
                            _model.getResponse().getChallengeTwo()
                                    .getChallengePointsToDeduct())
                            .show(getSupportFragmentManager(), "");
                    break;
                case 4:
                    textChallengeScoreDeduction.setText("-" + _model.getResponse()
                            .getChallengeThree().getChallengePointsToDeduct());
                    scoreAfterDeduction = scoreAfterDeduction
                            - Integer.parseInt(_model.getResponse().getChallengeThree().getChallengePointsToDeduct());
                    textChallengeScore.setText(String.valueOf(scoreAfterDeduction));
                    ChallengeWrongFragment.newInstance(wrongId,
                            _model.getResponse().getCmsText().getCHALLENGE().getLOSE(),
                            _model.getResponse().getChallengeThree()
                                    .getChallengePointsToDeduct())
                            .show(getSupportFragmentManager(), "");
                    break;
                case 5:
                    textChallengeScoreDeduction.setText("-" + _model.getResponse()
                            .getChallengeFour().getChallengePointsToDeduct());
                    scoreAfterDeduction = scoreAfterDeduction
                            - Integer.parseInt(_model.getResponse().getChallengeFour().getChallengePointsToDeduct());
                    textChallengeScore.setText(String.valueOf(scoreAfterDeduction));
                    ChallengeWrongFragment.newInstance(wrongId,
                            _model.getResponse().getCmsText().getCHALLENGE().getLOSE(),
                            _model.getResponse().getChallengeFour()
                                    .getChallengePointsToDeduct())
                            .show(getSupportFragmentManager(), "");
                    break;
                case 6:
                    textChallengeScoreDeduction.setText("-" + _model.getResponse()
                            .getChallengeFive().getChallengePointsToDeduct());
                    scoreAfterDeduction = scoreAfterDeduction
                            - Integer.parseInt(_model.getResponse().getChallengeFive().getChallengePointsToDeduct());
                    textChallengeScore.setText(String.valueOf(scoreAfterDeduction));
                    ChallengeWrongFragment.newInstance(wrongId,
                            _model.getResponse().getCmsText().getCHALLENGE().getLOSE(),
                            _model.getResponse().getChallengeFive()
                                    .getChallengePointsToDeduct())
                            .show(getSupportFragmentManager(), "");
                    break;
                case 7:
                    textChallengeScoreDeduction.setText("-" + _model.getResponse()
                            .getChallengeSix().getChallengePointsToDeduct());
                    scoreAfterDeduction = scoreAfterDeduction
                            - Integer.parseInt(_model.getResponse().getChallengeSix().getChallengePointsToDeduct());
                    textChallengeScore.setText(String.valueOf(scoreAfterDeduction));
                    ChallengeWrongFragment.newInstance(wrongId,
                            _model.getResponse().getCmsText().getCHALLENGE().getLOSE(),
                            _model.getResponse().getChallengeSix()
                                    .getChallengePointsToDeduct())
                            .show(getSupportFragmentManager(), "");
                    break;
            }
            textChallengeScoreDeduction.setVisibility(View.VISIBLE);
            textChallengeScoreDeduction.startAnimation(set);
        }
    }

    @Override
    public void onFillCorrectAnswer() {
        playSound(R.raw.win_point);
        gameStatus = Win;
        if (countdowntimer != null) {
            countdowntimer.cancel();
            textChallengeTimer.setText("");
            progressbarChallengeTimer.setProgress(0);
        }

        totalScore = textChallengeScore.getText().toString();
        if (_preferenceData.isFreeGame()) {
            int totalGameScore = 0;
            if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
                totalGameScore = Integer.parseInt(textGameScore.getText().toString()) + Integer.parseInt(totalScore);
            } else
                totalGameScore = Integer.parseInt(totalScore);
            textGameScore.setText(String.valueOf(totalGameScore));
        }

        int totalScoreGet = 0;
        if (!_preferenceData.isFreeGame()) {
            if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
                int num = Integer.parseInt(textGameScore.getText().toString());
                totalScoreGet = num + Integer.parseInt(totalScore);
            } else
                totalScoreGet = Integer.parseInt(totalScore);

        } else if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
            totalScoreGet = Integer.parseInt(textGameScore.getText().toString());
        }

        if (_model != null) {
            tokenList.add(new TokenImageModel(_model.getResponse().getChallengeFive().getChallengeTokenImgURL(), 6));
            setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(6,
                    _model.getResponse().getChallengeFive().getChallengeTokenImgURL(),
                    _model.getResponse().getCmsText().getCHALLENGE().getWON(),
                    textChallengeScore.getText().toString(),
                    String.valueOf(totalScoreGet),
                    _model.getResponse().getChallengeFive().getPhotoAlert(),
                    isResume));
        }

        if (_preferenceData.isFreeGame()) {
            textChallengeScore.setText("");
        }
    }

    private void playSound(int sound) {
        if (BaseApplication.isButtonSoundLoaded && sound == R.raw.button_click) {
            BaseApplication._soundButton.play(BaseApplication.buttonClick, (float) 1.0, (float) 1.0, 1, 0, (float) 1.0);
        } else if (BaseApplication.isLossSoundLoaded && sound == R.raw.lose_point) {
            BaseApplication._soundLoss.play(BaseApplication.buttonLoss, (float) 1.0, (float) 1.0, 1, 0, (float) 1.0);
        } else if (BaseApplication.isWinSoundLoaded && sound == R.raw.win_point) {
            BaseApplication._soundWin.play(BaseApplication.buttonWin, (float) 1.0, (float) 1.0, 1, 0, (float) 1.0);
        } else if (BaseApplication.isStartSoundLoaded && sound == R.raw.start_challenge) {
            BaseApplication._soundStart.play(BaseApplication.buttonStart, (float) 1.0, (float) 1.0, 1, 0, (float) 1.0);
        }
    }

    @Override
    public void onFillWrongAnswer(int wrongId) {
        playSound(R.raw.button_click);
        gameStatus = Lose;
        tokenList.add(new TokenImageModel("", 6));
        scoreAfterDeduction = scoreAfterDeduction
                - Integer.parseInt(_model.getResponse().getChallengeFive().getChallengePointsToDeduct());
        textChallengeScore.setText(String.valueOf(scoreAfterDeduction));

        textChallengeScoreDeduction.setText("-" + _model.getResponse().getChallengeFive().getChallengePointsToDeduct());
        textChallengeScoreDeduction.setVisibility(View.VISIBLE);
        textChallengeScoreDeduction.startAnimation(set);
        ChallengeWrongFragment.newInstance(6,
                _model.getResponse().getCmsText().getCHALLENGE().getLOSE(),
                _model.getResponse().getChallengeFive().getChallengePointsToDeduct())
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void onChallengeTokenClick(int tokenId) {
        playSound(R.raw.button_click);
        isSkipTeamPhoto = false;
        switch (tokenId) {
            case 2:
                setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(tokenId,
                        _model.getResponse().getChallengeOne().getPhotoAlert(), gameCode));
                break;
            case 3:
                setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(tokenId,
                        _model.getResponse().getChallengeTwo().getPhotoAlert(), gameCode));
                break;
            case 4:
                setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(tokenId,
                        _model.getResponse().getChallengeThree().getPhotoAlert(), gameCode));
                break;
            case 5:
                setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(tokenId,
                        _model.getResponse().getChallengeFour().getPhotoAlert(), gameCode));
                break;
            case 6:
                setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(tokenId,
                        _model.getResponse().getChallengeFive().getPhotoAlert(), gameCode));
                break;
            case 7:
                setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(tokenId,
                        _model.getResponse().getChallengeSix().getPhotoAlert(), gameCode));
                break;
            case 8:
                setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(tokenId,
                        _model.getResponse().getChallengeSix().getPhotoAlert(), gameCode));
                break;
        }
    }

    private TextView textChallengeTimer, textChallengeScore, textChallengeScoreDeduction;
    private ProgressBar progressbarChallengeTimer;
    private AnimationSet set;
    private CountDownTimer countdowntimer;
    private int scoreAfterDeduction;
    private ArrayList<TokenImageModel> tokenList = new ArrayList<>();
    private ChallengeResponseModel _model;
    private TextView textGameScore;
    private String gameCode;
}
