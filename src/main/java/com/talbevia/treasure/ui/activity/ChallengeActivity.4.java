package com.talbevia.treasure.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.DialogContentModel;
import com.talbevia.treasure.model.challenge.StartChallengeModel;
import com.talbevia.treasure.model.challenge.TokenImageModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.request.RequestSaveGame;
import com.talbevia.treasure.request.RequestStartChallenge;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFinalFragment;
import com.talbevia.treasure.ui.fragment.ChallengeLocationFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.ui.fragment.SOSFragment;
import com.talbevia.treasure.ui.fragment.StartARFragment;
import com.talbevia.treasure.ui.fragment.TeamListFragment;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.utils.GetNetworkTime;
import com.talbevia.treasure.utils.IFragmentChallenges;
import com.talbevia.treasure.utils.ProgressUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ChallengeActivity extends BaseActivity implements IFragmentChallenges {

    private ProgressBar progressbarChallengeTimer;
    private TextView textGameScore, textChallengeScore, textChallengeTimer;
    private CountDownTimer countdowntimer;
    private ChallengeResponseModel _model;
    private String gameCode;
    private ProgressUtils progressUtils;
    private LinearLayout timerContainer;

    private ArrayList<TokenImageModel> tokenList = new ArrayList<>();
    private static int Skip = 3;
    private int gameStatus = 1;
    private boolean isSkipTeamPhoto = false;
    private String totalScore = "0";
    private String saveChallengeSconds;

    /**
     * Skip Challenge
     */
    @Override
    public void onSkipTakePhotoClick(int challengeType) {
        playSound(R.raw.button_click);
        isSkipTeamPhoto = true;
        if (_preferenceData.isFreeGame()) {
            if (isSkipTeamPhoto == true) {
                switch (challengeType) {
                    case 2:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(3, _model.getResponse().getChallengeTwo().getChallengeLatitude(), _model.getResponse().getChallengeTwo().getChallengeLongitude(), _model.getResponse().getChallengeTwo().getChallengeRadius()));
                        break;
                    case 3:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(4, _model.getResponse().getChallengeThree().getChallengeLatitude(), _model.getResponse().getChallengeThree().getChallengeLongitude(), _model.getResponse().getChallengeThree().getChallengeRadius()));
                        break;
                    case 4:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(5, _model.getResponse().getChallengeFour().getChallengeLatitude(), _model.getResponse().getChallengeFour().getChallengeLongitude(), _model.getResponse().getChallengeFour().getChallengeRadius()));
                        break;
                    case 5:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(6, _model.getResponse().getChallengeFive().getChallengeLatitude(), _model.getResponse().getChallengeFive().getChallengeLongitude(), _model.getResponse().getChallengeFive().getChallengeRadius()));
                        break;
                    case 6:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(7, _model.getResponse().getChallengeSix().getChallengeLatitude(), _model.getResponse().getChallengeSix().getChallengeLongitude(), _model.getResponse().getChallengeSix().getChallengeRadius()));
                        break;
                    case 7:
                        textChallengeScore.setText(_model.getResponse().getFinalReveal().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeFillBlankFinalFragment.newInstance(_model.getResponse().getFinalReveal(), _model.getResponse().getChallengeSix().getChallengeHintImgURL(), tokenList));
                        break;

                }
            }
        } else {
            if (isSkipTeamPhoto) {
                switch (challengeType) {
                    case 2:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(3, _model.getResponse().getChallengeTwo().getChallengeLatitude(), _model.getResponse().getChallengeTwo().getChallengeLongitude(), _model.getResponse().getChallengeTwo().getChallengeRadius()));
                        break;
                    case 3:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(4, _model.getResponse().getChallengeThree().getChallengeLatitude(), _model.getResponse().getChallengeThree().getChallengeLongitude(), _model.getResponse().getChallengeThree().getChallengeRadius()));
                        break;
                    case 4:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(5, _model.getResponse().getChallengeFour().getChallengeLatitude(), _model.getResponse().getChallengeFour().getChallengeLongitude(), _model.getResponse().getChallengeFour().getChallengeRadius()));
                        break;
                    case 5:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(6, _model.getResponse().getChallengeFive().getChallengeLatitude(), _model.getResponse().getChallengeFive().getChallengeLongitude(), _model.getResponse().getChallengeFive().getChallengeRadius()));
                        break;
                    case 6:
                        setFragment(R.id.fragmentContainer, ChallengeLocationFragment.newInstance(7, _model.getResponse().getChallengeSix().getChallengeLatitude(), _model.getResponse().getChallengeSix().getChallengeLongitude(), _model.getResponse().getChallengeSix().getChallengeRadius()));
                        break;
                    case 7:
                        new RequestStartChallenge(ChallengeActivity.this, new RequestStartChallenge.Listener() {
                            @Override
                            public void onStartChallengeSuccess(StartChallengeModel _model, int challengeType) {
                                challengeTimer((int) TimeUnit.SECONDS.toMillis(ChallengeActivity.this._model.getResponse().getFinalReveal().getChallengeDuration()), Integer.parseInt(ChallengeActivity.this._model.getResponse().getFinalReveal().getChallengePointsToWin()), challengeType);
                                textChallengeScore.setText(ChallengeActivity.this._model.getResponse().getFinalReveal().getChallengePointsToWin());

                                setFragment(R.id.fragmentContainer, ChallengeFillBlankFinalFragment.newInstance(ChallengeActivity.this._model.getResponse().getFinalReveal(), ChallengeActivity.this._model.getResponse().getChallengeSix().getChallengeHintImgURL(), tokenList));
                            }

                            @Override
                            public void onStartChallengeError(ResponseModel _model) {
                                Device.showToastMessage(ChallengeActivity.this, _model.getResponse());
                                Intent _intent = new Intent(ChallengeActivity.this, HomeActivity.class);
                                startActivity(_intent);
                                finish();
                            }

                            @Override
                            public void onRequestStarted(int challengeType) {
                                progressUtils.showProgress();
                            }

                            @Override
                            public void onRequestCompleted(int challengeType) {
                                progressUtils.dismissProgress();
                            }

                            @Override
                            public void onNetworkError(ResponseModel _model) {
                            }
                        }, challengeType).request(gameCode, _model.getResponse().getFinalReveal().getChallengeID(), "8");
                        break;
                    case 8:
                        setFragment(R.id.fragmentContainer, StartARFragment.newInstance());
                        break;
                }
            }
        }
    }

    @Override
    public void onChallengeSave(int challengeType) {
        RequestSaveGame saveGame = new RequestSaveGame(this, this, challengeType, -1);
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
        }
    }

    @Override
    public void onSavePhotoClick() {
        playSound(R.raw.button_click);
    }

    @Override
    public void onSavePhotoClick(int challengeType, boolean fromUser) {
        if (fromUser) {
            playSound(R.raw.button_click);
        }
        RequestSaveGame saveGame = new RequestSaveGame(this, this, challengeType, 1, fromUser);
        if (_model != null) {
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
                    new RequestStartChallenge(ChallengeActivity.this, new RequestStartChallenge.Listener() {
                        @Override
                        public void onStartChallengeSuccess(StartChallengeModel _model, int challengeType) {
                            challengeTimer((int) TimeUnit.SECONDS.toMillis(ChallengeActivity.this._model.getResponse().getFinalReveal().getChallengeDuration()), Integer.parseInt(ChallengeActivity.this._model.getResponse().getFinalReveal().getChallengePointsToWin()), challengeType);
                            textChallengeScore.setText(ChallengeActivity.this._model.getResponse().getFinalReveal().getChallengePointsToWin());

                            setFragment(R.id.fragmentContainer, ChallengeFillBlankFinalFragment.newInstance(ChallengeActivity.this._model.getResponse().getFinalReveal(), ChallengeActivity.this._model.getResponse().getChallengeSix().getChallengeHintImgURL(), tokenList));
                        }

                        @Override
                        public void onStartChallengeError(ResponseModel _model) {
                            Device.showToastMessage(ChallengeActivity.this, _model.getResponse());
                            Intent _intent = new Intent(ChallengeActivity.this, HomeActivity.class);
                            startActivity(_intent);
                            finish();
                        }

                        @Override
                        public void onRequestStarted(int challengeType) {
                            progressUtils.showProgress();
                        }

                        @Override
                        public void onRequestCompleted(int challengeType) {
                            progressUtils.dismissProgress();
                        }

                        @Override
                        public void onNetworkError(ResponseModel _model) {
                        }
                    }, challengeType).request(gameCode, _model.getResponse().getFinalReveal().getChallengeID(), "8");
                    break;
                case 8:
                    saveGame.request(_model.getResponse().getFinalReveal().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                    break;
            }
        }
    }

    @Override
    public void onStartGameClick() {
        playSound(R.raw.button_click);
        DialogContentModel dialogContentModel = new DialogContentModel();
        dialogContentModel.setDialogTitle(_model.getResponse().getCmsText().getSTART().getStartGame());
        dialogContentModel.setDialogMessage(_model.getResponse().getCmsText().getSTART().getPrompt());
        dialogContentModel.setDialogHasButtonOne(true);
        dialogContentModel.setDialogHasButtonTwo(true);
        dialogContentModel.setDialogCancelable(false);
        dialogContentModel.setDialogID(1000);
        ConfirmDialogFragment.newInstance(dialogContentModel, false).show(getSupportFragmentManager(), "");
    }

    /**
     * Show Team List
     */
    @Override
    public void onShowTeamClick() {
        playSound(R.raw.button_click);
        setFragment(R.id.fragmentContainer, TeamListFragment.newInstance((ArrayList) _model.getResponse().getTeamList()));
    }

    @Override
    public void onNetworkTimeError(int errorCode) {
        Device.showToastMessage(this, "Time Error : " + errorCode);
        progressUtils.dismissProgress();
    }

    @Override
    public void onButtonOneClick(@Nullable int dialogId, Object _data) {
        playSound(R.raw.button_click);
        timerContainer.setVisibility(View.VISIBLE);
        if (dialogId == 1000) {
            if (_model != null) {
                new GetNetworkTime(ChallengeActivity.this, this, 1, false, null).execute();
                progressUtils.showProgress();
            }
        } else if (dialogId == 1001 || dialogId == 1003) {
            Log.e("", "");
            gameStatus = Skip;
            textChallengeScore.setText("");
            textChallengeTimer.setText("");
            progressbarChallengeTimer.setProgress(0);
            if (countdowntimer != null) {
                countdowntimer.cancel();
            }
            int gamePoint = 0;
            if (_preferenceData.isFreeGame()) {
                gamePoint = Integer.parseInt(totalScore);
            } else {
                if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
                    gamePoint = Integer.parseInt(textGameScore.getText().toString());
                } else {
                    gamePoint = 0;
                }
            }
            DialogContentModel dialogContentModel = (DialogContentModel) _data;
            switch (dialogContentModel.getChallengeType()) {
                case 2:
                    String challengeAnswer = "";
                    for (int i = 0; i < _model.getResponse().getChallengeOne().getChallengeOptions().size(); i++) {
                        if (_model.getResponse().getChallengeOne().getChallengeOptions().get(i).getChallengeAnswerStatus() == 1) {
                            challengeAnswer = _model.getResponse().getChallengeOne().getChallengeOptions().get(i).getChallengeOptionsValue();
                        }
                    }
                    setFragment(R.id.fragmentContainer, SOSFragment.newInstance(dialogContentModel.getChallengeType(), challengeAnswer, _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeOne().getPhotoAlert(), gamePoint, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                    break;

                case 3:
                    setFragment(R.id.fragmentContainer, SOSFragment.newInstance(dialogContentModel.getChallengeType(), _model.getResponse().getChallengeTwo().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeTwo().getPhotoAlert(), gamePoint, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                    break;

                case 4:
                    String challengeAnswer3 = "";
                    for (int i = 0; i < _model.getResponse().getChallengeThree().getChallengeOptions().size(); i++) {
                        if (_model.getResponse().getChallengeThree().getChallengeOptions().get(i).getChallengeAnswerStatus() == 1) {
                            challengeAnswer3 = _model.getResponse().getChallengeThree().getChallengeOptions().get(i).getChallengeOptionsValue();
                        }
                    }
                    setFragment(R.id.fragmentContainer, SOSFragment.newInstance(dialogContentModel.getChallengeType(), challengeAnswer3, _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeThree().getPhotoAlert(), gamePoint, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                    break;
                case 5:
                    setFragment(R.id.fragmentContainer, SOSFragment.newInstance(dialogContentModel.getChallengeType(), _model.getResponse().getChallengeFour().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeFour().getPhotoAlert(), gamePoint, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                    break;
                case 6:
                    setFragment(R.id.fragmentContainer, SOSFragment.newInstance(dialogContentModel.getChallengeType(), _model.getResponse().getChallengeFive().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeFive().getPhotoAlert(), gamePoint, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                    break;
                case 7:
                    setFragment(R.id.fragmentContainer, SOSFragment.newInstance(dialogContentModel.getChallengeType(), _model.getResponse().getChallengeSix().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeSix().getPhotoAlert(), gamePoint, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                    break;
                case 8:
                    setFragment(R.id.fragmentContainer, SOSFragment.newInstance(dialogContentModel.getChallengeType(), _model.getResponse().getFinalReveal().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), "", gamePoint, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                    break;

            }
        } else if (dialogId == 2000) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

}
