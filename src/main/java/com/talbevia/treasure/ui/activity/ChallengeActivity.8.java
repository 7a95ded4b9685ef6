package com.talbevia.treasure.ui.activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.challenge.TeamListModel;
import com.talbevia.treasure.request.RequestSaveGame;
import com.talbevia.treasure.ui.fragment.SOSFragment;
import com.talbevia.treasure.ui.fragment.StartGameFragment;
import com.talbevia.treasure.ui.fragment.TeamListFragment;
import com.talbevia.treasure.ui.fragment.TeamMembersListFragment;
import com.talbevia.treasure.utils.IFragmentChallenges;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ChallengeActivity extends BaseActivity implements IFragmentChallenges {

    private ChallengeResponseModel _model;
    private TextView textChallengeScore, textChallengeScoreDeduction;
    private TextView textChallengeTimer;
    private ProgressBar progressbarChallengeTimer;
    private CountDownTimer countdowntimer;
    private long scoreDeductionStartingTime;
    private int scoreAfterDeduction, challengeScoreForDeduction, challengetimerColorCalculationOrange, challengetimerColorCalculationRed;
    private int gameStatus = 1;
    private static int Lose = 2, Skip = 3;
    private String totalScore = "0";
    private String saveChallengeSconds;
    private String gameCode;
    private AnimationSet set;
    private long timeForScoreCalculation;
    private TextView textGameScore;

    private void challengeTimer(int time, final int challengeScore, final int challengeType) {

        challengeScoreForDeduction = challengeScore;
        challengetimerColorCalculationOrange = (int) (time * 0.35);
        challengetimerColorCalculationRed = (int) (time * 0.67);
        progressbarChallengeTimer.setMax(time / 1000);

        final RequestSaveGame saveGame = new RequestSaveGame(this, this, challengeType, -1);

        countdowntimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeForScoreCalculation = millisUntilFinished;
                progressbarChallengeTimer.setProgress((int) (millisUntilFinished / 1000));
                if (millisUntilFinished < challengetimerColorCalculationOrange) {
                    progressbarChallengeTimer.setProgressDrawable(getResources().getDrawable(R.drawable.prograss_red_track));
                } else if (millisUntilFinished < challengetimerColorCalculationRed) {
                    progressbarChallengeTimer.setProgressDrawable(getResources().getDrawable(R.drawable.prograss_orange_track));
                } else {
                    progressbarChallengeTimer.setProgressDrawable(getResources().getDrawable(R.drawable.prograss_track));
                }
                long second = (millisUntilFinished / 1000) % 60;
                long minute = ((millisUntilFinished / (1000 * 60)) % 60);
                long hour = ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                saveChallengeSconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                String timeText = String.format("%02d:%02d:%02d", hour, minute, second);
                textChallengeTimer.setText(timeText);
                if (TimeUnit.MILLISECONDS.toMinutes(time) - 3 == TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) && second == 59) {
                    scoreDeductionStartingTime = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    scoreAfterDeduction = (int) (challengeScore - (challengeScore * 0.10));
                    textChallengeScore.setText(String.valueOf(scoreAfterDeduction));
                    textChallengeScoreDeduction.setText("-" + String.valueOf(challengeScore * 0.10));
                    textChallengeScoreDeduction.setVisibility(View.VISIBLE);
                    textChallengeScoreDeduction.startAnimation(set);
                    gameStatus = Lose;

                    switch (challengeType) {
                        case 2:
                            saveGame.request(_model.getResponse().getChallengeOne().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                            break;
                        case 3:
                            saveGame.request(_model.getResponse().getChallengeTwo().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                            break;
                        case 4:
                            saveGame.request(_model.getResponse().getChallengeThree().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                            break;
                        case 5:
                            saveGame.request(_model.getResponse().getChallengeFour().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                            break;
                        case 6:
                            saveGame.request(_model.getResponse().getChallengeFive().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                            break;
                        case 7:
                            saveGame.request(_model.getResponse().getChallengeSix().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                            break;
                        default:
                            break;
                    }
                } else if (millisUntilFinished / (1000 * 60) < scoreDeductionStartingTime) {
                    if (second == 59) {
                        scoreAfterDeduction = (int) (scoreAfterDeduction - (challengeScore * 0.10));
                        if (scoreAfterDeduction > 0) {
                            textChallengeScoreDeduction.setVisibility(View.VISIBLE);
                            textChallengeScore.setText(String.valueOf(scoreAfterDeduction));
                            textChallengeScoreDeduction.setText("-" + String.valueOf(challengeScore * 0.10));
                            textChallengeScoreDeduction.startAnimation(set);
                            gameStatus = Lose;

                            switch (challengeType) {
                                case 2:
                                    saveGame.request(_model.getResponse().getChallengeOne().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                                    break;
                                case 3:
                                    saveGame.request(_model.getResponse().getChallengeTwo().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                                    break;
                                case 4:
                                    saveGame.request(_model.getResponse().getChallengeThree().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                                    break;
                                case 5:
                                    saveGame.request(_model.getResponse().getChallengeFour().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                                    break;
                                case 6:
                                    saveGame.request(_model.getResponse().getChallengeFive().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                                    break;
                                case 7:
                                    saveGame.request(_model.getResponse().getChallengeSix().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            textChallengeScore.setText("");
                        }
                    }
                } else {
                    textChallengeScoreDeduction.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                textChallengeScore.setText("");
                gameStatus = Lose;
                textChallengeTimer.setText("");
                progressbarChallengeTimer.setProgress(0);
                if (_model.getResponse().isPlayer()) {
                    try {
                        Log.e("", "");
                        gameStatus = Skip;
                        textChallengeScore.setText("");
                        textChallengeTimer.setText("");
                        progressbarChallengeTimer.setProgress(0);
                        if (countdowntimer != null)
                            countdowntimer.cancel();
                        int gameScore = 0;
                        String challengeAnswer = "";
                        if (_preferenceData.isFreeGame()) {
                            gameScore = Integer.parseInt(totalScore);
                        } else if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
                            gameScore = Integer.parseInt(textGameScore.getText().toString());
                        }

                        switch (challengeType) {
                            case 2:
                                for (int i = 0; i < _model.getResponse().getChallengeOne().getChallengeOptions().size(); i++) {
                                    if (_model.getResponse().getChallengeOne().getChallengeOptions().get(i).getChallengeAnswerStatus() == 1) {
                                        challengeAnswer = _model.getResponse().getChallengeOne().getChallengeOptions().get(i).getChallengeOptionsValue();
                                    }
                                }
                                setFragment(R.id.fragmentContainer, SOSFragment.newInstance(challengeType, challengeAnswer, _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeOne().getPhotoAlert(), gameScore, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                                break;
                            case 3:
                                setFragment(R.id.fragmentContainer, SOSFragment.newInstance(challengeType, _model.getResponse().getChallengeTwo().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeTwo().getPhotoAlert(), gameScore, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                                break;
                            case 4:
                                for (int i = 0; i < _model.getResponse().getChallengeThree().getChallengeOptions().size(); i++) {
                                    if (_model.getResponse().getChallengeThree().getChallengeOptions().get(i).getChallengeAnswerStatus() == 1) {
                                        challengeAnswer = _model.getResponse().getChallengeThree().getChallengeOptions().get(i).getChallengeOptionsValue();
                                    }
                                }
                                setFragment(R.id.fragmentContainer, SOSFragment.newInstance(challengeType, challengeAnswer, _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeThree().getPhotoAlert(), gameScore, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                                break;
                            case 5:
                                setFragment(R.id.fragmentContainer, SOSFragment.newInstance(challengeType, _model.getResponse().getChallengeFour().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeFour().getPhotoAlert(), gameScore, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                                break;
                            case 6:
                                setFragment(R.id.fragmentContainer, SOSFragment.newInstance(challengeType, _model.getResponse().getChallengeFive().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeFive().getPhotoAlert(), gameScore, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                                break;
                            case 7:
                                setFragment(R.id.fragmentContainer, SOSFragment.newInstance(challengeType, _model.getResponse().getChallengeSix().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeSix().getPhotoAlert(), gameScore, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                                break;
                            case 8:
                                setFragment(R.id.fragmentContainer, SOSFragment.newInstance(challengeType, _model.getResponse().getFinalReveal().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), "", gameScore, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    public void onTeamListClick(TeamListModel _teamItem) {
        setFragment(R.id.fragmentContainer, TeamMembersListFragment.newInstance((_teamItem.getTeamMembers())));
    }

    @Override
    public void onteamListBackPress() {
        if (_model != null)
            setFragment(R.id.fragmentContainer, StartGameFragment.newInstance());
    }

    @Override
    public void onTeamMemberBackPress() {
        setFragment(R.id.fragmentContainer, TeamListFragment.newInstance((ArrayList<TeamListModel>) _model.getResponse().getTeamList()));
    }
}
