/*
 * Runs the home screen's navigation and login flow. Fragment callbacks either swap the content of
 * fragmentContainer or start login requests. Each request reports back through the listener
 * methods, which show or dismiss progress, save the access token and game flags into
 * _preferenceData, and on success start ChallengeActivity and finish this screen. gameCode and
 * emailId are stored when a login starts so the success callbacks can pass them on. One
 * MediaPlayer field plays the click sounds and is released and recreated for each sound.
 */
package com.talbevia.treasure.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.data.PreferenceData;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.FreeGameResponseModel;
import com.talbevia.treasure.model.freegame.FreeGameListModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.request.RequestCustomGameLogin;
import com.talbevia.treasure.request.RequestFreeGameCodeLogin;
import com.talbevia.treasure.request.RequestFreeGameEmailLogin;
import com.talbevia.treasure.ui.fragment.CustomGameFragment;
import com.talbevia.treasure.ui.fragment.FreeGameCodeFragment;
import com.talbevia.treasure.ui.fragment.FreeGameListFragment;
import com.talbevia.treasure.ui.fragment.FreeGameLoginFragment;
import com.talbevia.treasure.ui.fragment.HomeFragment;
import com.talbevia.treasure.ui.fragment.RulesFragment;
import com.talbevia.treasure.ui.fragment.WelcomeFragment;
import com.talbevia.treasure.utils.Device;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity implements
        HomeFragment.OnHomeInteractionListener,
        FreeGameLoginFragment.OnFreeGameLoginInteractionListener,
        FreeGameCodeFragment.OnFreeGameCodeInteractionListener,
        View.OnClickListener,
        WelcomeFragment.OnWelcomeInteractionListener,
        CustomGameFragment.OnCustomGameListInteractionListener,
        FreeGameListFragment.OnFreeGameListInteractionListener,
        RequestFreeGameEmailLogin.Listener,
        RequestCustomGameLogin.Listener,
        RequestFreeGameCodeLogin.Listener,
        RulesFragment.OnRulesInteractionListener {

    /**
     * Time of the last back press on the home fragment in milliseconds, which is 0 until the first
     * press.
     */
    private long _backPressedTime;
    private String gameCode;
    private String emailId = "";
    private MediaPlayer mp;

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Any fragment other than HomeFragment returns to home instead of leaving. An empty
        // container falls through to the exit check.
        if (fragment != null && !(fragment instanceof HomeFragment)) {
            setFragment(R.id.fragmentContainer, HomeFragment.newInstance());
        } else {
            // Exiting needs two presses within 2000 ms. A press at 10000 stores that time and
            // shows a toast, and a second press at 11500 exits because 10000 + 2000 > 11500. A
            // second press at 12500 would instead show the toast again and restart the window.
            if (_backPressedTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
                return;
            } else {
                Toast.makeText(getBaseContext(), R.string.message_exit_message, Toast.LENGTH_SHORT).show();
            }
            _backPressedTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        PreferenceData preferenceData = new PreferenceData(this);
        // The first-time flag is set to true on every creation of this activity.
        preferenceData.setFirstTime(true);

        Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, 1);
        // The click handlers call release on mp before anything else, so the player is created
        // here up front.
        mp = MediaPlayer.create(this, R.raw.button_click);

    }

    @Override
    protected void onCreateViews() {
        findViewById(R.id.imageBottomOne).setVisibility(View.GONE);
        findViewById(R.id.buttonHome).setVisibility(View.VISIBLE);
        findViewById(R.id.buttonMenu).setVisibility(View.GONE);

        findViewById(R.id.buttonHome).setOnClickListener(this);
        super.onCreateViews();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setFragment(R.id.fragmentContainer, HomeFragment.newInstance());
    }

    @Override
    public void onCustomGameClick(View view) {
        setFragment(R.id.fragmentContainer, CustomGameFragment.newInstance());
    }

    @Override
    public void onFreeGameClick(View view) {
        setFragment(R.id.fragmentContainer, FreeGameLoginFragment.newInstance());
    }

    @Override
    public void onDemoGameClick() {
        startActivity(new Intent(this, DemoActivity.class));
    }

    @Override
    public void onFreeGameLoginClick(String _emailId) {
        // The previous player is released before a new one is created and started, so each click
        // sound gets a fresh player and only one is held at a time. The other click handlers
        // repeat this pattern.
        mp.release();
        mp = MediaPlayer.create(this, R.raw.button_click);
        mp.start();
        new RequestFreeGameEmailLogin(this, this).request(_emailId);
    }

    @Override
    public void onFreeGameListClick(FreeGameListModel response) {
        mp.release();
        mp = MediaPlayer.create(this, R.raw.button_click);
        mp.start();
        setFragment(R.id.fragmentContainer, FreeGameCodeFragment.newInstance(response));
    }

    @Override
    public void onFreeGameCodeLoginClick(FreeGameListModel freeGameData) {
        mp.release();
        mp = MediaPlayer.create(this, R.raw.button_click);
        mp.start();
        // The game code is kept for the success callback, which passes it to ChallengeActivity.
        // The request itself sends the stored user id and the game id.
        gameCode = freeGameData.getGameCode();
        new RequestFreeGameCodeLogin(this, this).request(_preferenceData.getUserId(), freeGameData.getGameId());
    }

    @Override
    public void onWelcomeNextClick() {
        mp.release();
        mp = MediaPlayer.create(this, R.raw.button_click);
        mp.start();
        setFragment(R.id.fragmentContainer, RulesFragment.newInstance());
    }

    @Override
    public void onCustomGameLoginClick(String gamecode, String email) {
        mp.release();
        mp = MediaPlayer.create(this, R.raw.button_click);
        mp.start();
        // Both values are stored before the request so that onCustomGameLoginSuccess can put them
        // into the ChallengeActivity intent.
        gameCode = gamecode;
        emailId = email;
        new RequestCustomGameLogin(this, this).request(email, gamecode);
    }

    /**
     * Network errors from any of the three login requests show nothing here.
     */
    @Override
    public void onNetworkError(ResponseModel responseModel) {

    }

    @Override
    public void onClick(View view) {
        // The player is released for every click, but only buttonHome creates a new one, so other
        // ids leave mp released.
        mp.release();

        switch (view.getId()) {
            case R.id.buttonHome:
                mp = MediaPlayer.create(this, R.raw.button_click);
                mp.start();
                setFragment(R.id.fragmentContainer, HomeFragment.newInstance());
                break;
        }
    }

    @Override
    public void onRequestStarted(int requestCode) {
        // All three login requests share these callbacks, so the progress indicator follows
        // request start and completion whatever the request code.
        _progressUtils.showProgress();
    }

    @Override
    public void onRequestCompleted(int requestCode) {
        _progressUtils.dismissProgress();
    }

    @Override
    public void onFreeGameEmailLoginSuccess(FreeGameResponseModel response) {
        // The token, email, user id and free-game flag are saved before the game list is shown,
        // and the later game-code login reads that user id back.
        _preferenceData.setGameAccessToken(response.getResponse().getAccessToken());
        _preferenceData.setEmail(response.getResponse().getEmail());
        _preferenceData.setUserId(response.getResponse().getUserId());
        _preferenceData.setIsFreeGame(true);
        // The list is cast because FreeGameListFragment.newInstance takes an ArrayList, so the
        // object returned must be an ArrayList at run time.
        setFragment(R.id.fragmentContainer, FreeGameListFragment.
                newInstance((ArrayList<FreeGameListModel>) response.getResponse().getGameList()));
    }


    @Override
    public void onFreeGameEmailLoginError(ResponseModel responseModel) {
        Device.showToastMessage(this, responseModel.getResponse());
    }

    @Override
    public void onCustomGameLoginSuccess(ChallengeResponseModel response) {
        mp.release();
        mp = MediaPlayer.create(this, R.raw.start_challenge);
        mp.start();
        _preferenceData.setIsFreeGame(false);
        // The token is saved before the error code is checked, so it is stored even when the login
        // is then refused. An error code of -1 is treated as success.
        _preferenceData.setGameAccessToken(response.getResponse().getToken());
        if (response.getErrorCode() == -1) {
            Intent intent = new Intent(this, ChallengeActivity.class);
            intent.putExtra("gameCode", gameCode);
            intent.putExtra("email", emailId);
            startActivity(intent);
            // finish removes the home screen from the back stack once ChallengeActivity has been
            // started.
            finish();
        } else {
            Device.showToastMessage(this, response.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp != null)
            mp.release();
    }

    @Override
    public void onCustomGameLoginError(ResponseModel responseModel) {
        Device.showToastMessage(this, responseModel.getResponse());
    }

    @Override
    public void onFreeGameCodeLoginSuccess(ChallengeResponseModel response) {
        _preferenceData.setGameAccessToken(response.getResponse().getToken());
        _preferenceData.setIsFreeGame(true);
        Intent intent = new Intent(this, ChallengeActivity.class);
        // Unlike the custom-game path, this path checks no error code and sends no email extra.
        intent.putExtra("gameCode", gameCode);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFreeGameCodeLoginError(ResponseModel responseModel) {
        Device.showToastMessage(this, responseModel.getResponse());
    }

    @Override
    public void onRulesNextClick() {

    }
}
