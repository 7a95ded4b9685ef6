package com.talbevia.treasure.ui.activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.challenge.SaveGameModel;
import com.talbevia.treasure.model.challenge.TokenImageModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.request.RequestSaveGame;
import com.talbevia.treasure.request.RequestStartGame;
import com.talbevia.treasure.request.RequestTeamScore;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFinalFragment;
import com.talbevia.treasure.ui.fragment.ChallengeLocationFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWrongFragment;
import com.talbevia.treasure.ui.fragment.FreeGameContactUsFragment;
import com.talbevia.treasure.ui.fragment.GameOverviewFragment;
import com.talbevia.treasure.ui.fragment.StartARFragment;
import com.talbevia.treasure.ui.fragment.TeamPhotoFragment;
import com.talbevia.treasure.utils.IFragmentChallenges;
import com.talbevia.treasure.utils.ProgressUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ChallengeActivity extends BaseActivity implements IFragmentChallenges {
    private static int Lose = 2;
    public static int REQUEST_CODE = 1000;
    private static int Win = 1;
    private TextView textChallengeTimer, textChallengeScore, textChallengeScoreDeduction, textGameScore;
    private ProgressBar progressbarChallengeTimer;
    private LinearLayout containerChallengeTimer;

    private int gameStatus = Win, scoreAfterDeduction = 0;
    private long requestedTime;
    private CountDownTimer countdowntimer, gameTimer;
    private String gameCode, saveChallengeSconds, totalScore = "0";
    private ChallengeResponseModel _model;
    private AnimationSet set;
    private ProgressUtils progressUtils;
    private boolean isSkipTeamPhoto = false;
    private ArrayList<TokenImageModel> tokenList = new ArrayList<>();

    @Override
    public void onContinueAfterSos(int index) {
        playSound(R.raw.button_click);
        if (_model != null) {
            textChallengeScore.setText("");

            if (_preferenceData.isFreeGame()) {
                switch (index) {
                    case 2:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(index + 1, _model.getResponse().getChallengeTwo().getChallengeLatitude(), _model.getResponse().getChallengeTwo().getChallengeLongitude(), _model.getResponse().getChallengeTwo().getChallengeRadius()));
                        break;
                    case 3:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(index + 1, _model.getResponse().getChallengeThree().getChallengeLatitude(), _model.getResponse().getChallengeThree().getChallengeLongitude(), _model.getResponse().getChallengeThree().getChallengeRadius()));
                        break;
                    case 4:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(index + 1, _model.getResponse().getChallengeFour().getChallengeLatitude(), _model.getResponse().getChallengeFour().getChallengeLongitude(), _model.getResponse().getChallengeFour().getChallengeRadius()));
                        break;
                    case 5:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(index + 1, _model.getResponse().getChallengeFive().getChallengeLatitude(), _model.getResponse().getChallengeFive().getChallengeLongitude(), _model.getResponse().getChallengeFive().getChallengeRadius()));
                        break;
                    case 6:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(index + 1, _model.getResponse().getChallengeSix().getChallengeLatitude(), _model.getResponse().getChallengeSix().getChallengeLongitude(), _model.getResponse().getChallengeSix().getChallengeRadius()));
                        break;
                    case 7:
                        textChallengeScore.setText(_model.getResponse().getFinalReveal().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeFillBlankFinalFragment.newInstance(_model.getResponse().getFinalReveal(), _model.getResponse().getChallengeSix().getChallengeHintImgURL(), tokenList));
                        break;
                    case 8:
                        Intent intent = new Intent(ChallengeActivity.this, ARActivity.class);
                        intent.putParcelableArrayListExtra("AugmentedReality", (ArrayList<? extends Parcelable>) _model.getResponse().getAugmentedReality());
                        startActivityForResult(intent, REQUEST_CODE);
                        break;
                }
            } else {
                switch (index) {
                    case 2:
                        setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(index, _model.getResponse().getChallengeOne().getPhotoAlert(), gameCode));
                        break;
                    case 3:
                        setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(index, _model.getResponse().getChallengeTwo().getPhotoAlert(), gameCode));
                        break;
                    case 4:
                        setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(index, _model.getResponse().getChallengeThree().getPhotoAlert(), gameCode));
                        break;
                    case 5:
                        setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(index, _model.getResponse().getChallengeFour().getPhotoAlert(), gameCode));
                        break;
                    case 6:
                        setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(index, _model.getResponse().getChallengeFive().getPhotoAlert(), gameCode));
                        break;
                    case 7:
                        setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(index, _model.getResponse().getChallengeSix().getPhotoAlert(), gameCode));
                        break;
                    case 8:
                        setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(index, _model.getResponse().getChallengeSix().getPhotoAlert(), gameCode));
                        break;
                }
            }
        }
    }

    @Override
    public void onSkipAfterSos(int index) {
        playSound(R.raw.button_click);
        isSkipTeamPhoto = true;

        if (_preferenceData.isFreeGame()) {
            switch (index) {
                case 2:
                    setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(index + 1, _model.getResponse().getChallengeTwo().getChallengeLatitude(), _model.getResponse().getChallengeTwo().getChallengeLongitude(), _model.getResponse().getChallengeTwo().getChallengeRadius()));
                    break;
                case 3:
                    setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(index + 1, _model.getResponse().getChallengeThree().getChallengeLatitude(), _model.getResponse().getChallengeThree().getChallengeLongitude(), _model.getResponse().getChallengeThree().getChallengeRadius()));
                    break;
                case 4:
                    setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(index + 1, _model.getResponse().getChallengeFour().getChallengeLatitude(), _model.getResponse().getChallengeFour().getChallengeLongitude(), _model.getResponse().getChallengeFour().getChallengeRadius()));
                    break;
                case 5:
                    setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(index + 1, _model.getResponse().getChallengeFive().getChallengeLatitude(), _model.getResponse().getChallengeFive().getChallengeLongitude(), _model.getResponse().getChallengeFive().getChallengeRadius()));
                    break;
                case 6:
                    setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(index + 1, _model.getResponse().getChallengeSix().getChallengeLatitude(), _model.getResponse().getChallengeSix().getChallengeLongitude(), _model.getResponse().getChallengeSix().getChallengeRadius()));
                    break;
                case 7:
                    textChallengeScore.setText(_model.getResponse().getFinalReveal().getChallengePointsToWin());
                    challengeTimer((int) TimeUnit.SECONDS.toMillis(_model.getResponse().getFinalReveal().getChallengeDuration()), Integer.parseInt(_model.getResponse().getFinalReveal().getChallengePointsToWin()), index);
                    setFragment(R.id.fragmentContainer, ChallengeFillBlankFinalFragment.newInstance(_model.getResponse().getFinalReveal(), _model.getResponse().getChallengeSix().getChallengeHintImgURL(), tokenList));
                    break;
                case 8:
                    setFragment(R.id.fragmentContainer, StartARFragment.newInstance());
                    break;
            }
        } else {
            RequestSaveGame request = new RequestSaveGame(ChallengeActivity.this, ChallengeActivity.this, index, 0);
            switch (index) {
                case 2:
                    request.request(_model.getResponse().getChallengeOne().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                    break;
                case 3:
                    request.request(_model.getResponse().getChallengeTwo().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                    break;
                case 4:
                    request.request(_model.getResponse().getChallengeThree().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                    break;
                case 5:
                    request.request(_model.getResponse().getChallengeFour().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                    break;
                case 6:
                    request.request(_model.getResponse().getChallengeFive().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                    break;
                case 7:
                    request.request(_model.getResponse().getChallengeSix().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                    break;
                case 8:
                    request.request(_model.getResponse().getFinalReveal().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                    break;
            }
        }
    }

    @Override
    public void onSaveChallengeAfterSos(int index) {
        RequestSaveGame request = new RequestSaveGame(ChallengeActivity.this, ChallengeActivity.this, index, -1);
        switch (index) {
            case 2:
                request.request(_model.getResponse().getChallengeOne().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
            case 3:
                request.request(_model.getResponse().getChallengeTwo().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
            case 4:
                request.request(_model.getResponse().getChallengeThree().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
            case 5:
                request.request(_model.getResponse().getChallengeFour().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
            case 6:
                request.request(_model.getResponse().getChallengeFive().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
            case 7:
                request.request(_model.getResponse().getChallengeSix().getChallengeID(), gameCode, String.valueOf(index), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                break;
        }
    }

    @Override
    public void onFillFinalCorrectAnswer() {
        playSound(R.raw.win_point);
        gameStatus = Win;
        if (countdowntimer != null) {
            countdowntimer.cancel();
            textChallengeTimer.setText("");
            progressbarChallengeTimer.setProgress(0);
        }

        if (_preferenceData.isFreeGame()) {
            setFragment(R.id.fragmentContainer, StartARFragment.newInstance());
            if (textGameScore.getText().toString() != null && !textGameScore.getText().toString().isEmpty()) {
                int addGameScore = Integer.parseInt(textGameScore.getText().toString()) + Integer.parseInt(totalScore);
                textGameScore.setText(String.valueOf(addGameScore));
            } else {
                int addGameScore = Integer.parseInt(totalScore);
                textGameScore.setText(String.valueOf(addGameScore));
            }
            textChallengeScore.setText("");
        } else {
            RequestSaveGame request = new RequestSaveGame(ChallengeActivity.this, new RequestSaveGame.Listener() {
                @Override
                public void onSaveGameSuccess(SaveGameModel responseModel, int requestType, int reTryCount, boolean fromCache) {
                    if (responseModel.getResponse().getStatus().equalsIgnoreCase("1") && !fromCache) {
                        // score will be added
                        int addGameScore = TextUtils.isEmpty(textGameScore.getText().toString()) ? Integer.parseInt(textChallengeScore.getText().toString()) : Integer.parseInt(textChallengeScore.getText().toString()) + Integer.parseInt(textGameScore.getText().toString());
                        textGameScore.setText(String.valueOf(addGameScore));
                    }

                    setFragment(R.id.fragmentContainer, StartARFragment.newInstance());
                    textGameScore.setText(String.valueOf(responseModel.getResponse().getPoints()));

                    if (responseModel.getResponse().getStatus().equalsIgnoreCase("1"))
                        textChallengeScore.setText("");
                }

                @Override
                public void onSaveGameError(ResponseModel reTryModel) {
                }

                @Override
                public void onNetworkError(ResponseModel reTryModel) {

                }

                @Override
                public void onRequestStarted(int type) {
                    progressUtils.showProgress();
                }

                @Override
                public void onRequestCompleted(int type) {
                    progressUtils.dismissProgress();
                }
            }, 8, 0);
            request.request(_model.getResponse().getFinalReveal().getChallengeID(), gameCode, String.valueOf(8), String.valueOf(gameStatus), textChallengeScore.getText().toString(), "");
        }
        if (_preferenceData.isFreeGame()) {
            textChallengeScore.setText("");
        }

        containerChallengeTimer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFillFinalWrongAnswer() {
        gameStatus = Lose;
        playSound(R.raw.button_click);
        scoreAfterDeduction = !TextUtils.isEmpty(textChallengeScore.getText().toString()) ? Integer.parseInt(textChallengeScore.getText().toString()) : 0;
        scoreAfterDeduction = scoreAfterDeduction - Integer.parseInt(_model.getResponse().getFinalReveal().getChallengePointsToDeduct());

        textChallengeScore.setText(String.valueOf(scoreAfterDeduction));

        textChallengeScoreDeduction.setText("-" + _model.getResponse().getFinalReveal().getChallengePointsToDeduct());
        textChallengeScoreDeduction.setVisibility(View.VISIBLE);
        textChallengeScoreDeduction.startAnimation(set);

        if (scoreAfterDeduction > 0) {
            ChallengeWrongFragment.newInstance(8, _model.getResponse().getCmsText().getCHALLENGE().getLOSE(), _model.getResponse().getFinalReveal().getChallengePointsToDeduct())
                    .show(getSupportFragmentManager(), "");
        } else {
            containerChallengeTimer.setVisibility(View.INVISIBLE);
            textChallengeScore.setText("");
            if (_preferenceData.isFreeGame()) {
                setFragment(R.id.fragmentContainer, FreeGameContactUsFragment.newInstance(_model.getResponse().getCmsText().getThankstext()));
            } else
                new RequestTeamScore(ChallengeActivity.this, ChallengeActivity.this, 0).request(gameCode);
        }
    }

    @Override
    public void onButtonTwoClick(int index, Object object) {
        playSound(R.raw.button_click);
    }

    @Override
    public void onStartArClick() {
        playSound(R.raw.button_click);

        if (gameTimer != null) {
            gameTimer.cancel();
        }

        Intent intent = new Intent(ChallengeActivity.this, ARActivity.class);
        intent.putParcelableArrayListExtra("AugmentedReality", (ArrayList<? extends Parcelable>) _model.getResponse().getAugmentedReality());
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we're responding to
        if (requestCode == REQUEST_CODE) {
            if (_preferenceData.isFreeGame()) {
                setFragment(R.id.fragmentContainer, FreeGameContactUsFragment.newInstance(_model.getResponse().getCmsText().getThankstext()));
            } else
                new RequestTeamScore(ChallengeActivity.this, ChallengeActivity.this, 0).request(gameCode);
        }
    }

    @Override
    public void onLoadNetworkTime(Long networkTime, int requestType) {
        if (requestType == 1) {
            progressUtils.dismissProgress();
            long seconds = TimeUnit.MILLISECONDS.toSeconds(networkTime);
            requestedTime = networkTime;

            if (_preferenceData.isFreeGame()) {
                countDownTimer(TimeUnit.SECONDS.toMillis(_model.getResponse().getGameDuration()));
                setFragment(R.id.fragmentContainer, GameOverviewFragment.newInstance(_model.getResponse().getGameOverview()));
            } else
                new RequestStartGame(ChallengeActivity.this, ChallengeActivity.this).request(Long.toString(seconds), gameCode);
        } else {
            long gameStartTimestamp = (long) Long.parseLong(_model.getResponse().getGameStartTimestamp());
            long gameElapsedTime = networkTime - TimeUnit.SECONDS.toMillis(gameStartTimestamp);

            long gameDuration = TimeUnit.SECONDS.toMillis(_model.getResponse().getGameDuration());
            long millisInFuture = gameDuration - gameElapsedTime;
            textGameScore.setText(_model.getResponse().getGameScore());
            countDownTimer(millisInFuture);
            if (_model.getResponse().getCurrentChallengeTimestamp() != null && !_model.getResponse().getCurrentChallengeTimestamp().isEmpty()) {
                long currentChallengeTimestamp = (long) Long.parseLong(_model.getResponse().getCurrentChallengeTimestamp());
                long challengeElapsedTime = networkTime - TimeUnit.SECONDS.toMillis(currentChallengeTimestamp);
                long challengeDuration = TimeUnit.SECONDS.toMillis(_model.getResponse().getCurrentChallengeDuration());
                millisInFuture = challengeDuration - challengeElapsedTime;
                textChallengeScore.setText(_model.getResponse().getCurrentChallengeScore());
                challengeTimer((int) (millisInFuture), -1, -1);
            } else {
                textChallengeTimer.setText("");
            }
        }
    }
}
