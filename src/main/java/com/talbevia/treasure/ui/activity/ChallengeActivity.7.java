package com.talbevia.treasure.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.DialogContentModel;
import com.talbevia.treasure.model.challenge.StartChallengeModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFragment;
import com.talbevia.treasure.ui.fragment.ChallengeLockFragment;
import com.talbevia.treasure.ui.fragment.ChallengeRadioFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWheelFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.utils.GetNetworkTime;
import com.talbevia.treasure.utils.IFragmentChallenges;
import com.talbevia.treasure.utils.ProgressUtils;
import java.util.concurrent.TimeUnit;

public class ChallengeActivity extends BaseActivity implements
		IFragmentChallenges {
	private TextView textCountTimer, textChallengeScore;
	private CheckBox buttonMenu;
	private CountDownTimer countdowntimer,gameTimer;
	private int scoreAfterDeduction;
	private ChallengeResponseModel _model;
	private ProgressUtils progressUtils;
	private ProgressBar progressbarCountdownTimer;
	private long gameTime;
	private int gametimerColorCalculationOrange,gametimerColorCalculationRed;

	@Override
	public void onTaskCancelled(String message) {
		Log.e("", "");
	}

	@Override
	public void onRequestStarted(int requestType) {
		progressUtils.showProgress();
	}

	@Override
	public void onRequestCompleted(int requestType) {
		progressUtils.dismissProgress();
	}

	@Override
	public void onStartGameSuccess(StartChallengeModel model) {
		if (_preferenceData.isFreeGame()) {
			findViewById(R.id.buttonHome).setVisibility(View.VISIBLE);
			buttonMenu.setVisibility(View.GONE);
		} else {
			findViewById(R.id.buttonHome).setVisibility(View.GONE);
			buttonMenu.setVisibility(View.VISIBLE);
		}

		if (model.getResponse().getChallengeResumeStatus() == 1) {
			new GetNetworkTime(this, this, 11, true,
					model).execute();
		} else if (model.getErrorCode() == -1) {
			new GetNetworkTime(this, this, 1, true,
					model).execute();
		} else {
			Device.showToastMessage(this, model.getMessage());
		}
	}

	@Override
	public void onStartGameError(ResponseModel model) {
		Device.showToastMessage(this, model.getResponse());
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onStartChallengeSuccess(StartChallengeModel model,
			int challengeType) {
		playSound(R.raw.button_click);
		if (_model != null) {
			switch (challengeType) {
			case 2:
				if (countdowntimer != null)
					countdowntimer.cancel();
				scoreAfterDeduction = Integer.parseInt(_model.getResponse()
						.getChallengeOne().getChallengePointsToWin());
				textChallengeScore.setText(_model.getResponse()
						.getChallengeOne().getChallengePointsToWin());
				gameTime= TimeUnit.SECONDS.toMillis(_model.getResponse()
						.getChallengeOne().getChallengeDuration());
				setFragment(
						R.id.fragmentContainer,
						ChallengeRadioFragment.newInstance(_model.getResponse()
								.getChallengeOne(), false));
				challengeTimer((int)gameTime,
						Integer.parseInt(_model
								.getResponse().getChallengeOne()
								.getChallengePointsToWin()), challengeType);
				break;
			case 3:
				if (countdowntimer != null)
					countdowntimer.cancel();
				scoreAfterDeduction = Integer.parseInt(_model.getResponse()
						.getChallengeTwo().getChallengePointsToWin());
				textChallengeScore.setText(_model.getResponse()
						.getChallengeTwo().getChallengePointsToWin());
				gameTime= TimeUnit.SECONDS.toMillis(_model.getResponse()
						.getChallengeTwo().getChallengeDuration());
				setFragment(
						R.id.fragmentContainer,
						ChallengeLockFragment.newInstance(challengeType,
								_model.getResponse().getChallengeTwo(), false));
				challengeTimer((int)gameTime,
						Integer.parseInt(_model
								.getResponse().getChallengeTwo()
								.getChallengePointsToWin()), challengeType);
				break;
			case 4:
				if (countdowntimer != null)
					countdowntimer.cancel();
				scoreAfterDeduction = Integer.parseInt(_model.getResponse()
						.getChallengeThree().getChallengePointsToWin());
				textChallengeScore.setText(_model.getResponse()
						.getChallengeThree().getChallengePointsToWin());
				gameTime= TimeUnit.SECONDS.toMillis(_model.getResponse()
						.getChallengeThree().getChallengeDuration());
				setFragment(
						R.id.fragmentContainer,
						ChallengeWheelFragment.newInstance(challengeType,
								_model.getResponse().getChallengeThree(),
								false));
				challengeTimer((int)gameTime,
						Integer.parseInt(_model
								.getResponse().getChallengeThree()
								.getChallengePointsToWin()), challengeType);
				break;
			case 5:
				if (countdowntimer != null)
					countdowntimer.cancel();
				scoreAfterDeduction = Integer.parseInt(_model.getResponse()
						.getChallengeFour().getChallengePointsToWin());
				textChallengeScore.setText(_model.getResponse()
						.getChallengeFour().getChallengePointsToWin());
				gameTime= TimeUnit.SECONDS.toMillis(_model.getResponse()
						.getChallengeFour().getChallengeDuration());
				setFragment(
						R.id.fragmentContainer,
						ChallengeLockFragment.newInstance(challengeType,
								_model.getResponse().getChallengeFour(), false));
				challengeTimer((int)gameTime,
						Integer.parseInt(_model
								.getResponse().getChallengeFour()
								.getChallengePointsToWin()), challengeType);
				break;
			case 6:
				if (countdowntimer != null)
					countdowntimer.cancel();
				scoreAfterDeduction = Integer.parseInt(_model.getResponse()
						.getChallengeFive().getChallengePointsToWin());
				textChallengeScore.setText(_model.getResponse()
						.getChallengeFive().getChallengePointsToWin());
				gameTime= TimeUnit.SECONDS.toMillis(_model.getResponse()
						.getChallengeFive().getChallengeDuration());
				setFragment(
						R.id.fragmentContainer,
						ChallengeFillBlankFragment.newInstance(_model
								.getResponse().getChallengeFive(),
								challengeType, false));
				challengeTimer((int)gameTime,
						Integer.parseInt(_model
								.getResponse().getChallengeFive()
								.getChallengePointsToWin()), challengeType);
				break;
			case 7:
				if (countdowntimer != null)
					countdowntimer.cancel();
				scoreAfterDeduction = Integer.parseInt(_model.getResponse()
						.getChallengeSix().getChallengePointsToWin());
				textChallengeScore.setText(_model.getResponse()
						.getChallengeSix().getChallengePointsToWin());
				gameTime= TimeUnit.SECONDS.toMillis(_model.getResponse()
						.getChallengeSix().getChallengeDuration());
				setFragment(
						R.id.fragmentContainer,
						ChallengeLockFragment.newInstance(challengeType,
								_model.getResponse().getChallengeSix(), false));
				challengeTimer((int)gameTime,
						Integer.parseInt(_model
								.getResponse().getChallengeSix()
								.getChallengePointsToWin()), challengeType);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onStartChallengeError(ResponseModel model) {
		Device.showToastMessage(this, model.getResponse());
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}

	private void countDownTimer(final Long millsec) {
		// Progress turns orange below 67% and red below 35% of the time left
		gametimerColorCalculationOrange=(int) (millsec*.35);
		gametimerColorCalculationRed=(int) (millsec*.67);
		progressbarCountdownTimer.setMax((int) (millsec / 1000));
		gameTimer = new CountDownTimer(millsec, 1000) {

			public void onTick(long millisUntilFinished) {
				if(millisUntilFinished<gametimerColorCalculationOrange){
					progressbarCountdownTimer.setProgressDrawable(getResources().getDrawable(R.drawable.prograss_red_track));
				}else if (millisUntilFinished<gametimerColorCalculationRed) {
					progressbarCountdownTimer.setProgressDrawable(getResources().getDrawable(R.drawable.prograss_orange_track));
				}else {
					progressbarCountdownTimer.setProgressDrawable(getResources().getDrawable(R.drawable.prograss_track));
				}
				progressbarCountdownTimer.setProgress((int) (millisUntilFinished / 1000));
				int seconds = (int) (millisUntilFinished / 1000) % 60;
				int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
				int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);

				String time = String.format("%02d:%02d:%02d", hours, minutes,
						seconds);
				if (_model.getResponse().isPlayer()) {
					textCountTimer.setText(time);
				} else {
					if (_model.getResponse().isGameOverStatus()) {
						textCountTimer.setText("");
					} else {
						textCountTimer.setText(time);
					}
				}

			}

			public void onFinish() {
				textCountTimer.setText("");
				if (_model.getResponse().isPlayer()) {
					DialogContentModel model = new DialogContentModel();
					model.setDialogTitle(_model.getResponse().getCmsText()
							.getTIMEOUT().getGameOverTitle());

					model.setDialogMessage(_model.getResponse().getCmsText()
							.getTIMEOUT().getGameOverSubtitle());

					model.setDialogHasButtonOne(true);
					model.setDialogHasButtonTwo(true);
					model.setDialogCancelable(false);
					model.setDialogID(1002);
					model.setChallengeType(-1);
					ConfirmDialogFragment.newInstance(model, false).show(
							getSupportFragmentManager(), "");
				}
			}
		}.start();
	}

}
