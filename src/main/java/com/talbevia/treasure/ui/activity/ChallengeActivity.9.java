package com.talbevia.treasure.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.challenge.SaveGameModel;
import com.talbevia.treasure.model.challenge.StartChallengeModel;
import com.talbevia.treasure.model.challenge.TeamListModel;
import com.talbevia.treasure.model.challenge.TeamScoreModel;
import com.talbevia.treasure.model.challenge.TokenImageModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.request.RequestReloadChallenge;
import com.talbevia.treasure.request.RequestStartChallenge;
import com.talbevia.treasure.request.RequestTeamScore;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFinalFragment;
import com.talbevia.treasure.ui.fragment.ChallengeLocationFragment;
import com.talbevia.treasure.ui.fragment.FinalResultFragment;
import com.talbevia.treasure.ui.fragment.GalleryFragment;
import com.talbevia.treasure.ui.fragment.GameScoreFragment;
import com.talbevia.treasure.ui.fragment.StartARFragment;
import com.talbevia.treasure.ui.fragment.TeamPhotoFragment;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.utils.GetNetworkTime;
import com.talbevia.treasure.utils.IFragmentChallenges;
import com.talbevia.treasure.utils.ProgressUtils;
import com.talbevia.treasure.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

// Moves a player through the challenge steps, saves progress, shows scores and reloads the challenge.
public class ChallengeActivity extends BaseActivity implements IFragmentChallenges {

    private CountDownTimer gameTimer;
    private String gameCode;
    private TextView textGameScore;
    private TextView textChallengeScore;
    private TextView textCountTimer;
    private FrameLayout fragmentMenuContainer;
    private LinearLayout menuContainer;
    private FrameLayout frameLayout;
    private long _backPressedTime;
    private CountDownTimer countdowntimer;
    private ArrayList<TokenImageModel> tokenList = new ArrayList<>();
    private ProgressUtils progressUtils;
    private boolean isSkipTeamPhoto = false;
    private ChallengeResponseModel _model;

    @Override
    public void onBackPressed() {
        if (_model.getResponse().isPlayer()) {
            if (getSupportFragmentManager().findFragmentById(R.id.fragmentMenuContainer) != null && frameLayout.getVisibility() == View.GONE) {
                menuContainer.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                fragmentMenuContainer.setVisibility(View.GONE);
            } else {
                if (_backPressedTime + 2000 > System.currentTimeMillis()) {
                    startActivity(new Intent(ChallengeActivity.this, HomeActivity.class));
                    finish();
                } else {
                    Toast.makeText(getBaseContext(), R.string.message_exit_message, Toast.LENGTH_SHORT).show();
                }
                _backPressedTime = System.currentTimeMillis();
            }
        } else {
            if (getSupportFragmentManager().findFragmentById(R.id.fragmentMenuContainer) != null) {
                menuContainer.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                fragmentMenuContainer.setVisibility(View.GONE);
            } else {
                if (_backPressedTime + 2000 > System.currentTimeMillis()) {
                    startActivity(new Intent(ChallengeActivity.this, HomeActivity.class));
                    finish();
                } else {
                    Toast.makeText(getBaseContext(), R.string.message_exit_message, Toast.LENGTH_SHORT).show();
                }
                _backPressedTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onScoreReloadClick() {
        new RequestTeamScore(this, this, 0).request(gameCode);
    }

    @Override
    public void onTeamDetailsItemClick(TeamListModel teamListModel) {

    }

    @Override
    public void onReloadChallenge() {
        new RequestReloadChallenge(this, this).request(gameCode);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onMemberTakePhoto() {
        addFragmentStack(R.id.fragmentMenuContainer, TeamPhotoFragment.newInstance(-1, "", gameCode), "remove");
    }

    @Override
    public void onMemberLoadGallery() {
        frameLayout.setVisibility(View.GONE);
        fragmentMenuContainer.setVisibility(View.VISIBLE);
        addFragmentStack(R.id.fragmentMenuContainer, GalleryFragment.newInstance(gameCode), "remove");
    }

    @Override
    public void onSaveGameSuccess(SaveGameModel saveGameModel, int number, int code, boolean isSkip) {
        if (saveGameModel.getResponse().getStatus().equalsIgnoreCase("1")) {
            if (!isSkip) {
                int challengeGameScore = 0;
                if (TextUtils.isEmpty(textGameScore.getText().toString())) {
                    challengeGameScore = Integer.parseInt(textChallengeScore.getText().toString());
                } else {
                    if (!TextUtils.isEmpty(textChallengeScore.getText().toString())) {
                        challengeGameScore = Integer.parseInt(textChallengeScore.getText().toString()) + Integer.parseInt(textGameScore.getText().toString());
                    } else {
                        challengeGameScore = Integer.parseInt(textGameScore.getText().toString());
                    }
                }
                textGameScore.setText(String.valueOf(challengeGameScore));
            }
        }
        if (isSkipTeamPhoto && code != -1) {
            switch (number) {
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
                    new RequestStartChallenge(this, new RequestStartChallenge.Listener() {
                        @Override
                        public void onStartChallengeSuccess(StartChallengeModel startChallengeModel, int challengeType) {
                            challengeTimer((int) TimeUnit.SECONDS.toMillis(_model.getResponse().getFinalReveal().getChallengeDuration()), Integer.parseInt(_model.getResponse().getFinalReveal().getChallengePointsToWin()), challengeType);
                            textChallengeScore.setText(_model.getResponse().getFinalReveal().getChallengePointsToWin());
                            setFragment(R.id.fragmentContainer, ChallengeFillBlankFinalFragment.newInstance(_model.getResponse().getFinalReveal(), _model.getResponse().getChallengeSix().getChallengeHintImgURL(), tokenList));
                        }

                        @Override
                        public void onStartChallengeError(ResponseModel responseModel) {
                            Device.showToastMessage(ChallengeActivity.this, responseModel.getResponse());
                            Intent intent = new Intent(ChallengeActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onNetworkError(ResponseModel responseModel) {

                        }

                        @Override
                        public void onRequestStarted(int count) {
                            progressUtils.showProgress();
                        }

                        @Override
                        public void onRequestCompleted(int count) {
                            progressUtils.dismissProgress();
                        }
                    }, number).request(gameCode, _model.getResponse().getFinalReveal().getChallengeID(), "8");
                    break;
                case 8:
                    setFragment(R.id.fragmentContainer, StartARFragment.newInstance());
                    break;
            }
        } else if (code == 1) {
            switch (number) {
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
                    new RequestStartChallenge(this, new RequestStartChallenge.Listener() {
                        @Override
                        public void onStartChallengeSuccess(StartChallengeModel startChallengeModel, int challengeType) {
                            challengeTimer((int) TimeUnit.SECONDS.toMillis(_model.getResponse().getFinalReveal().getChallengeDuration()), Integer.parseInt(_model.getResponse().getFinalReveal().getChallengePointsToWin()), challengeType);
                            textChallengeScore.setText(_model.getResponse().getFinalReveal().getChallengePointsToWin());
                            setFragment(R.id.fragmentContainer, ChallengeFillBlankFinalFragment.newInstance(_model.getResponse().getFinalReveal(), _model.getResponse().getChallengeSix().getChallengeHintImgURL(), tokenList));
                        }

                        @Override
                        public void onStartChallengeError(ResponseModel responseModel) {
                            Device.showToastMessage(ChallengeActivity.this, responseModel.getResponse());
                            Intent intent = new Intent(ChallengeActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onNetworkError(ResponseModel responseModel) {

                        }

                        @Override
                        public void onRequestStarted(int count) {
                            progressUtils.showProgress();
                        }

                        @Override
                        public void onRequestCompleted(int count) {
                            progressUtils.dismissProgress();
                        }
                    }, number).request(gameCode, _model.getResponse().getFinalReveal().getChallengeID(), "8");
                    break;
            }
        } else if (code != -1) {
            switch (number) {
                case 2:
                    setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(number, _model.getResponse().getChallengeOne().getPhotoAlert(), gameCode));
                    break;
                case 3:
                    setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(number, _model.getResponse().getChallengeTwo().getPhotoAlert(), gameCode));
                    break;
                case 4:
                    setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(number, _model.getResponse().getChallengeThree().getPhotoAlert(), gameCode));
                    break;
                case 5:
                    setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(number, _model.getResponse().getChallengeFour().getPhotoAlert(), gameCode));
                    break;
                case 6:
                    setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(number, _model.getResponse().getChallengeFive().getPhotoAlert(), gameCode));
                    break;
                case 7:
                    setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(number, _model.getResponse().getChallengeSix().getPhotoAlert(), gameCode));
                    break;
                case 8:
                    setFragment(R.id.fragmentContainer, TeamPhotoFragment.newInstance(number, _model.getResponse().getChallengeSix().getPhotoAlert(), gameCode));
                    break;
            }
        }
        // Clear the challenge score once the game is saved
        if (saveGameModel.getResponse().getStatus().equalsIgnoreCase("1")) {
            textChallengeScore.setText("");
        }
    }

    @Override
    public void onTeamScoreSuccess(TeamScoreModel teamScoreModel, int challengeNumber) {
        if (challengeNumber == 1) {
            addFragmentStack(R.id.fragmentMenuContainer, GameScoreFragment.newInstance("", teamScoreModel.getResponse(), _model.getResponse().getGameDuration(), gameCode, textCountTimer.getText().toString(), challengeNumber), "remove");
        } else {
            if (gameTimer != null) {
                gameTimer.cancel();
            }
            if (countdowntimer != null) {
                countdowntimer.cancel();
            }
            setFragment(R.id.fragmentContainer, FinalResultFragment.newInstance(_model.getResponse().getCmsText().getThankstext(), teamScoreModel.getResponse(), _model.getResponse().getGameDuration(), gameCode, textCountTimer.getText().toString(), challengeNumber));
        }
    }

    @Override
    public void onTeamScoreError(ResponseModel responseModel) {
        Device.showToastMessage(this, responseModel.getResponse());
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onReloadChallengeSuccess(ChallengeResponseModel challengeResponseModel) {
        if (countdowntimer != null) {
            countdowntimer.cancel();
        }
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        new GetNetworkTime(this, this, 2, true, null).execute();
        _model = Utils.readObjectFromFile(this, "AT13062017");
        textChallengeScore.setText(_model.getResponse().getCurrentChallengeScore());
    }

    @Override
    public void onReloadChallengeError(ResponseModel responseModel) {
        Device.showToastMessage(this, responseModel.getResponse());
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onScoreReloadClick(int code) {
        new RequestTeamScore(this, this, code).request(gameCode);
    }

    @Override
    public void onNetworkError(ResponseModel responseModel) {

    }

    @Override
    public void onSaveGameError(ResponseModel responseModel) {

    }
}
