package com.talbevia.treasure.ui.activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.challenge.ChallengeOptions;
import com.talbevia.treasure.model.challenge.StartChallengeModel;
import com.talbevia.treasure.model.challenge.TokenImageModel;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFinalFragment;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFragment;
import com.talbevia.treasure.ui.fragment.ChallengeLockFragment;
import com.talbevia.treasure.ui.fragment.ChallengeRadioFragment;
import com.talbevia.treasure.ui.fragment.ChallengeTokenFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWheelFragment;
import com.talbevia.treasure.ui.fragment.GameOverviewFragment;
import com.talbevia.treasure.ui.fragment.SOSFragment;
import com.talbevia.treasure.utils.IFragmentChallenges;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ChallengeActivity extends BaseActivity implements IFragmentChallenges {

    public static int REQUEST_CODE=1000;
    private ChallengeResponseModel _model;
    private TextView textChallengeScore, textChallengeTimer;
    private CountDownTimer countdowntimer;
    private TextView textGameScore;
    private int scoreAfterDeduction;
    private long gameTime,refreshTime,requestedTime;
    private boolean isResume = false;
    private ArrayList<TokenImageModel> tokenList=new ArrayList<>();

    @Override
    public void onReloadNetworkTime(Long netTime, int value, StartChallengeModel model) { // value == 1 for game mode, otherwise challenge mode


        String currentChallengeLevel = "";
        if (value == 1) {
            if(TextUtils.isEmpty(model.getResponse().getGameStartTimestamp())) {
                refreshTime = netTime - requestedTime;
            }
            else
                refreshTime=   netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getGameStartTimestamp()));
            gameTime = TimeUnit.SECONDS.toMillis((_model.getResponse().getGameDuration())) - refreshTime;
            countDownTimer(gameTime);
            setFragment(R.id.fragmentContainer, GameOverviewFragment.newInstance(_model.getResponse().getGameOverview()));
        } else if (model.getResponse().getChallengeResumeStatus() == 1) {
            if (model.getResponse() != null && model.getResponse().getCurrentchallengeLevel()!=null && !model.getResponse().getCurrentchallengeLevel().isEmpty()) {
                currentChallengeLevel = model.getResponse().getCurrentchallengeLevel();
            }
            boolean isLock = false;
            long netGameTime = netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getGameStartTimestamp()));
            long totalGameTime = TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getGameDuration())) - netGameTime;
            textGameScore.setText(_model.getResponse().getGameScore());
            countDownTimer(totalGameTime);
            textGameScore.setText(model.getResponse().getGameScore());
            textChallengeScore.setText(model.getResponse().getCurrentchallengeScore());
            if (model.getResponse().getCurrentchallengeStatus().equalsIgnoreCase("0") || model.getResponse().getCurrentchallengeStatus().equalsIgnoreCase("3")) {

                switch (Integer.parseInt(model.getResponse().getCurrentchallengeLevel())) {
                    case 2:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeOne().getChallengePointsToWin());
                        long challengeNetTime = netTime -TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getCurrentchallengeStartTimeStamp()));
                        long challengetotalTime = TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeOne().getChallengeDuration()) - challengeNetTime;
                        setFragment(R.id.fragmentContainer, ChallengeRadioFragment.newInstance(_model.getResponse().getChallengeOne(), isLock));
                        challengeTimer((int) challengetotalTime, Integer.parseInt(_model.getResponse().getChallengeOne().getChallengePointsToWin()), Integer.parseInt(model.getResponse().getCurrentchallengeLevel()));
                        break;
                    case 3:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        long netChallengeTime = netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getCurrentchallengeStartTimeStamp()));
                        long totalChallengeTime = TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeTwo().getChallengeDuration()) - netChallengeTime;
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeTwo().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeLockFragment.newInstance(Integer.parseInt(model.getResponse().getCurrentchallengeLevel()), _model.getResponse().getChallengeTwo(), isLock));
                        challengeTimer((int) totalChallengeTime, Integer.parseInt(_model.getResponse().getChallengeTwo().getChallengePointsToWin()), Integer.parseInt(model.getResponse().getCurrentchallengeLevel()));
                        break;
                    case 4:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        netChallengeTime = netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getCurrentchallengeStartTimeStamp()));
                        totalChallengeTime = TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeThree().getChallengeDuration()) - netChallengeTime;
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeThree().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeWheelFragment.newInstance(Integer.parseInt(model.getResponse().getCurrentchallengeLevel()), _model.getResponse().getChallengeThree(), isLock));
                        challengeTimer((int) totalChallengeTime, Integer.parseInt(_model.getResponse().getChallengeThree().getChallengePointsToWin()), Integer.parseInt(model.getResponse().getCurrentchallengeLevel()));
                        break;
                    case 5:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        netChallengeTime = netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getCurrentchallengeStartTimeStamp()));
                        totalChallengeTime = TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeFour().getChallengeDuration()) - netChallengeTime;
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeFour().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeLockFragment.newInstance(Integer.parseInt(model.getResponse().getCurrentchallengeLevel()), _model.getResponse().getChallengeFour(), isLock));
                        challengeTimer((int) totalChallengeTime, Integer.parseInt(_model.getResponse().getChallengeFour().getChallengePointsToWin()), Integer.parseInt(model.getResponse().getCurrentchallengeLevel()));
                        break;
                    case 6:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        long netFillBlankChallengeTime = netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getCurrentchallengeStartTimeStamp()));
                        long totalBlankChallengeTime = TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeFive().getChallengeDuration()) - netFillBlankChallengeTime;
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeFive().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeFillBlankFragment.newInstance(_model.getResponse().getChallengeFive(), Integer.parseInt(model.getResponse().getCurrentchallengeLevel()), isLock));
                        challengeTimer((int) totalBlankChallengeTime, Integer.parseInt(_model.getResponse().getChallengeFive().getChallengePointsToWin()), Integer.parseInt(model.getResponse().getCurrentchallengeLevel()));
                        break;
                    case 7:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        netChallengeTime = netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getCurrentchallengeStartTimeStamp()));
                        totalChallengeTime = TimeUnit.SECONDS.toMillis(_model.getResponse().getChallengeSix().getChallengeDuration()) - netChallengeTime;
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeSix().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeLockFragment.newInstance(Integer.parseInt(model.getResponse().getCurrentchallengeLevel()), _model.getResponse().getChallengeSix(), isLock));
                        challengeTimer((int) totalChallengeTime, Integer.parseInt(_model.getResponse().getChallengeSix().getChallengePointsToWin()), Integer.parseInt(model.getResponse().getCurrentchallengeLevel()));
                        break;
                    case 8:
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        netChallengeTime = netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getCurrentchallengeStartTimeStamp()));
                        totalChallengeTime = TimeUnit.SECONDS.toMillis(_model.getResponse().getFinalReveal().getChallengeDuration()) - netChallengeTime;
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getFinalReveal().getChallengePointsToWin());
                        challengeTimer((int) totalChallengeTime, Integer.parseInt(_model.getResponse().getFinalReveal().getChallengePointsToWin()), Integer.parseInt(model.getResponse().getCurrentchallengeLevel()));
                        setFragment(R.id.fragmentContainer, ChallengeFillBlankFinalFragment.newInstance(_model.getResponse().getFinalReveal(), _model.getResponse().getChallengeSix().getChallengeHintImgURL(),tokenList));
                        break;
                }

            }
            if (model.getResponse().getCurrentchallengeStatus().equalsIgnoreCase("2")) {
                String selectedOption = "";
                int score=0;
                if(!TextUtils.isEmpty(textGameScore.getText().toString()))
                {
                    score = Integer.parseInt(textGameScore.getText().toString());
                }
                switch (Integer.parseInt(model.getResponse().getCurrentchallengeLevel())) {
                    case 2:
                        for (int i = 0; i < _model.getResponse().getChallengeOne().getChallengeOptions().size(); i++) {
                            if (((ChallengeOptions) _model.getResponse().getChallengeOne().getChallengeOptions().get(i)).getChallengeAnswerStatus()==1) {
                                selectedOption = ((ChallengeOptions) _model.getResponse().getChallengeOne().getChallengeOptions().get(i)).getChallengeOptionsValue();
                            }
                        }
                        setFragment(R.id.fragmentContainer, SOSFragment.newInstance(Integer.parseInt(model.getResponse().getCurrentchallengeLevel()),
                                selectedOption, _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeOne().getPhotoAlert()
                        ,score,_model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                        break;
                    case 3:
                        setFragment(R.id.fragmentContainer, SOSFragment.newInstance(Integer.parseInt(model.getResponse().getCurrentchallengeLevel()),
                                _model.getResponse().getChallengeTwo().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeTwo().getPhotoAlert()
                                ,score,_model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                        break;
                    case 4:
                        for (int i = 0; i < _model.getResponse().getChallengeThree().getChallengeOptions().size(); i++) {
                            if (((ChallengeOptions) _model.getResponse().getChallengeThree().getChallengeOptions().get(i)).getChallengeAnswerStatus()==1) {
                                selectedOption = ((ChallengeOptions) _model.getResponse().getChallengeThree().getChallengeOptions().get(i)).getChallengeOptionsValue();
                            }
                        }
                        setFragment(R.id.fragmentContainer, SOSFragment.newInstance(Integer.parseInt(model.getResponse().getCurrentchallengeLevel()),
                                selectedOption, _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeThree().getPhotoAlert()
                        ,score,_model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                        break;
                    case 5:
                        setFragment(R.id.fragmentContainer, SOSFragment.newInstance(Integer.parseInt(model.getResponse().getCurrentchallengeLevel()),
                                _model.getResponse().getChallengeFour().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeFour().getPhotoAlert()
                        , score,_model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                        break;
                    case 6:
                        setFragment(R.id.fragmentContainer, SOSFragment.newInstance(Integer.parseInt(model.getResponse().getCurrentchallengeLevel()),
                                _model.getResponse().getChallengeFive().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeFive().getPhotoAlert()
                        ,score,_model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                        break;
                    case 7:
                        setFragment(R.id.fragmentContainer, SOSFragment.newInstance(Integer.parseInt(model.getResponse().getCurrentchallengeLevel()),
                                _model.getResponse().getChallengeSix().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), _model.getResponse().getChallengeSix().getPhotoAlert()
                        ,score,_model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                        break;
                    case 8:
                        setFragment(R.id.fragmentContainer, SOSFragment.newInstance(Integer.parseInt(model.getResponse().getCurrentchallengeLevel()),
                                _model.getResponse().getFinalReveal().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), "",score,_model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained())    );
                        break;
                }


            } else if (model.getResponse().getCurrentchallengeStatus().equalsIgnoreCase("1")) {
                isResume = true;
                textChallengeScore.setText("");
                if(model.getResponse().getChallengeoneStatus()!=null && !model.getResponse().getChallengeoneStatus().isEmpty() && model.getResponse().getChallengeoneStatus().equalsIgnoreCase("1"))
                {
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeOne().getChallengeTokenImgURL(),2));
                }
                if(model.getResponse().getChallengetwoStatus()!=null && !model.getResponse().getChallengetwoStatus().isEmpty() && model.getResponse().getChallengetwoStatus().equalsIgnoreCase("1"))
                {
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeTwo().getChallengeTokenImgURL(),3));
                }
                if(model.getResponse().getChallengethreeStatus()!=null && !model.getResponse().getChallengethreeStatus().isEmpty() && model.getResponse().getChallengethreeStatus().equalsIgnoreCase("1"))
                {
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeThree().getChallengeTokenImgURL(),4));
                }
                if(model.getResponse().getChallengefourStatus()!=null && !model.getResponse().getChallengefourStatus().isEmpty() && model.getResponse().getChallengefourStatus().equalsIgnoreCase("1"))
                {
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeFour().getChallengeTokenImgURL(),5));
                }
                if(model.getResponse().getChallengefiveStatus()!=null && !model.getResponse().getChallengefiveStatus().isEmpty() && model.getResponse().getChallengefiveStatus().equalsIgnoreCase("1"))
                {
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeFive().getChallengeTokenImgURL(),6));
                }
                if(model.getResponse().getChallengesixStatus()!=null && !model.getResponse().getChallengesixStatus().isEmpty() && model.getResponse().getChallengesixStatus().equalsIgnoreCase("1"))
                {
                    tokenList.add(new TokenImageModel(_model.getResponse().getChallengeSix().getChallengeTokenImgURL(),7));

                }
                switch (Integer.parseInt(currentChallengeLevel)) {
                    case 2:
                        tokenList.add(new TokenImageModel(_model.getResponse().getChallengeOne().getChallengeTokenImgURL(), Integer.parseInt(currentChallengeLevel)));
                        setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(2, _model.getResponse().getChallengeOne().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), model.getResponse().getCurrentchallengeScore(), String.valueOf(model.getResponse().getGameScore()),_model.getResponse().getChallengeOne().getPhotoAlert(),isResume));
                        isResume=false;
                        break;
                    case 3:
                        tokenList.add(new TokenImageModel(_model.getResponse().getChallengeTwo().getChallengeTokenImgURL(), Integer.parseInt(currentChallengeLevel)));
                        setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(3, _model.getResponse().getChallengeTwo().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), model.getResponse().getCurrentchallengeScore(), String.valueOf(model.getResponse().getGameScore()),_model.getResponse().getChallengeTwo().getPhotoAlert(),isResume));
                        isResume=false;
                        break;
                    case 4:
                        tokenList.add(new TokenImageModel(_model.getResponse().getChallengeThree().getChallengeTokenImgURL(), Integer.parseInt(currentChallengeLevel)));
                        setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(4, _model.getResponse().getChallengeThree().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), model.getResponse().getCurrentchallengeScore(), String.valueOf(model.getResponse().getGameScore()),_model.getResponse().getChallengeThree().getPhotoAlert(),isResume));
                        isResume=false;
                        break;
                    case 5:
                        tokenList.add(new TokenImageModel(_model.getResponse().getChallengeFour().getChallengeTokenImgURL(), Integer.parseInt(currentChallengeLevel)));
                        setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(5, _model.getResponse().getChallengeFour().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), model.getResponse().getCurrentchallengeScore(), String.valueOf(model.getResponse().getGameScore()),_model.getResponse().getChallengeFour().getPhotoAlert(),isResume));
                        isResume=false;
                        break;
                    case 6:
                        tokenList.add(new TokenImageModel(_model.getResponse().getChallengeFive().getChallengeTokenImgURL(), Integer.parseInt(currentChallengeLevel)));
                        setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(6, _model.getResponse().getChallengeFive().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), model.getResponse().getCurrentchallengeScore(), String.valueOf(model.getResponse().getGameScore()),_model.getResponse().getChallengeFive().getPhotoAlert(),isResume));
                        isResume=false;
                        break;
                    case 7:
                        tokenList.add(new TokenImageModel(_model.getResponse().getChallengeSix().getChallengeTokenImgURL(), Integer.parseInt(currentChallengeLevel)));
                            setFragment(R.id.fragmentContainer, ChallengeTokenFragment.newInstance(7, _model.getResponse().getChallengeSix().getChallengeTokenImgURL(), _model.getResponse().getCmsText().getCHALLENGE().getWON(), model.getResponse().getCurrentchallengeScore(), String.valueOf(model.getResponse().getGameScore()),_model.getResponse().getChallengeSix().getPhotoAlert(),isResume));
                        isResume=false;
                        break;
                    case 8:
                            Intent intent = new Intent(this, ARActivity.class);
                            intent.putParcelableArrayListExtra("AugmentedReality", (ArrayList) _model.getResponse().getAugmentedReality());
                            startActivityForResult(intent, REQUEST_CODE);
                            isResume=false;
                            break;
                }
            }
        } else {
            long netGameTime = netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(_model.getResponse().getGameStartTimestamp()));
            countDownTimer(TimeUnit.SECONDS.toMillis(_model.getResponse().getGameDuration()) - netGameTime);
            textGameScore.setText(_model.getResponse().getGameScore());
            if (_model.getResponse().getCurrentChallengeTimestamp() != null && !_model.getResponse().getCurrentChallengeTimestamp().isEmpty()) {
                long netChallengeTime = netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(_model.getResponse().getCurrentChallengeTimestamp()));
                long totalChallengeTime = TimeUnit.SECONDS.toMillis(_model.getResponse().getCurrentChallengeDuration()) - netChallengeTime;
                textChallengeScore.setText(_model.getResponse().getCurrentChallengeScore());
                challengeTimer((int) totalChallengeTime, -1, -1);
            } else {
                textChallengeTimer.setText("");
            }
        }
    }

}
