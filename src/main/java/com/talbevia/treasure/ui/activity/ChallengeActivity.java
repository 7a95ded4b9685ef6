package com.talbevia.treasure.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.base.BaseActivity;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.DialogContentModel;
import com.talbevia.treasure.model.challenge.TokenImageModel;
import com.talbevia.treasure.request.RequestTeamScore;
import com.talbevia.treasure.ui.fragment.ChallengeDetailFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.ui.fragment.GalleryFragment;
import com.talbevia.treasure.ui.fragment.MemberLoginFragment;
import com.talbevia.treasure.ui.fragment.RulesFragment;
import com.talbevia.treasure.ui.fragment.StartGameFragment;
import com.talbevia.treasure.ui.fragment.TeamPhotoFragment;
import com.talbevia.treasure.ui.fragment.TokenGalleryFragment;
import com.talbevia.treasure.ui.fragment.WelcomeFragment;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.utils.GetNetworkTime;
import com.talbevia.treasure.utils.IFragmentChallenges;
import com.talbevia.treasure.utils.ProgressUtils;
import com.talbevia.treasure.utils.Utils;
import com.bumptech.glide.Glide;
import com.commonsware.cwac.security.RuntimePermissionUtils;

import java.util.ArrayList;

public class ChallengeActivity extends BaseActivity implements IFragmentChallenges {

    private static final String[]                   PERMS_ALL                               = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA };
    private static final int                        RESULT_PERMS_ALL                        = 1341;
    private CountDownTimer                          countdowntimer, gameTimer;
    private AlphaAnimation                          anim;
    private AnimationSet                            set;
    private ImageView                               headerImage;
    private LinearLayout                            timerContainer,
                                                    containerChallengeTimer;
    private ProgressUtils                           progressUtils;
    private long                                    refreshTime;
    private FrameLayout                             frameLayout,
                                                    fragmentMenuContainer;
    private ChallengeResponseModel                  _model;
    private ProgressBar                             progressbarCountdownTimer,
                                                    progressbarChallengeTimer;
    private TextView                                textChallengeScore,
                                                    textChallengeScoreDeduction;
    private int                                     challengeScoreForDeduction,
                                                    scoreAfterDeduction;
    private LinearLayout                            menuContainer;
    private TextView                                textCountTimer,
                                                    titleFooter;
    private TextView                                textGameScore;
    private ImageButton                             buttonTokenGallery,
                                                    buttonPhotoGallery,
                                                    buttonDownarrow,
                                                    buttonTeamScore,
                                                    buttonTakePhoto;
    private TextView                                textChallengeTimer;
    private ArrayList<TokenImageModel>              tokenList                               =
            new ArrayList<>();
    private String                                  gameCode;
    private int                                     gameStatus                              = 1;
    private boolean                                 isSkipTeamPhoto                         =
            false;
    private String                                  totalScore                              = "0";
    private boolean                                 isResume                                = false;
    private RuntimePermissionUtils                  utils;
    private CheckBox                                buttonMenu;
    public static int                               REQUEST_CODE                            =
            1000;
    private long                                    gameTime;
    private long                                    timeCount;
    private static int                              Win                                     =
            1,
            Lose                                    = 2,
            Skip                                    = 3;
    private long                                    _backPressedTime;
    private String                                  saveChallengeSconds;
    private int                                     gametimerColorCalculationRed,
                                                    gametimerColorCalculationOrange,
                                                    challengetimerColorCalculationRed,
                                                    challengetimerColorCalculationOrange;
    private long                                    scoreDeductionStartingTime,
                                                    timeForScoreCalculation;
    private TranslateAnimation                      trAnimation;
    private long                                    requestedTime;
    private long customGameRefreshTime;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        _model = Utils.readObjectFromFile(this, "AT13062017");

        utils = new RuntimePermissionUtils(this);
        progressUtils = new ProgressUtils(this);
        if (!haveNecessaryPermissions())
        {
            if (utils.useRuntimePermissions()) {
                requestPermissions(PERMS_ALL, RESULT_PERMS_ALL);
            }
        }
        progressbarCountdownTimer =
                (ProgressBar) findViewById(R.id.progressbarCountdownTimer);
        progressbarChallengeTimer =
                (ProgressBar) findViewById(R.id.progressbarChallengeTimer);
        textCountTimer = (TextView) findViewById(R.id.textCountTimer);

        containerChallengeTimer =
                (LinearLayout) findViewById(R.id.containerChallengeTimer);
        textChallengeTimer = (TextView) findViewById(R.id.textChallengeTimer);

        if (getIntent() != null) {
            gameCode = getIntent().getExtras().getString("gameCode");
        }

        titleFooter = (TextView) findViewById(R.id.titleFooter);

        textGameScore = (TextView) findViewById(R.id.textGameScore);
        textChallengeScore = (TextView) findViewById(R.id.textChallengeScore);
        textChallengeScoreDeduction =
                (TextView) findViewById(R.id.textChallengeScoreDeduction);

        buttonTokenGallery =
                (ImageButton) findViewById(R.id.buttonTokenGallery);
        buttonDownarrow = (ImageButton) findViewById(R.id.buttonDownarrow);
        buttonPhotoGallery =
                (ImageButton) findViewById(R.id.buttonPhotoGallery);
        buttonTeamScore = (ImageButton) findViewById(R.id.buttonTeamScore);
        buttonTakePhoto = (ImageButton) findViewById(R.id.buttonTakePhoto);

        frameLayout = (FrameLayout) findViewById(R.id.fragmentContainer);
        fragmentMenuContainer =
                (FrameLayout) findViewById(R.id.fragmentMenuContainer);
        menuContainer = (LinearLayout) findViewById(R.id.menuContainer);

        buttonMenu = (CheckBox) findViewById(R.id.buttonMenu);

        findViewById(R.id.imageBottomTwo).setVisibility(View.GONE);
        findViewById(R.id.buttonHome).setVisibility(View.GONE);
        buttonMenu.setVisibility(View.GONE);
        headerImage = (ImageView) findViewById(R.id.headerImage);
        timerContainer = (LinearLayout) findViewById(R.id.timerContainer);

        set = new AnimationSet(true);
        trAnimation =
                new TranslateAnimation(0, 0, 0, 3000);
        trAnimation.setDuration(3000);
        trAnimation.setRepeatMode(Animation.REVERSE);
        set.addAnimation(trAnimation);
        anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1500);
        set.addAnimation(anim);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation
                                                 animation) {

            }

            @Override
            public void onAnimationEnd(Animation
                                               animation) {
                textChallengeScoreDeduction.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation
                                                  animation) {

            }
        });
        Glide.with(this).load("https://www.host-one.example/CMS/public/" + _model
                .getResponse()
                .getCmsText()
                .getGAME()
                .getLogo())
                .into(headerImage);
        if (_model.getResponse().isPlayer() || _preferenceData.isFreeGame()) {
            setFragment(R.id.fragmentContainer, WelcomeFragment.newInstance());

            menuContainer.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
        else {

            buttonMenu.setVisibility(View.GONE);
            new GetNetworkTime(this, this, 2, false, null).execute();
            timerContainer.setVisibility(View.VISIBLE);
            setFragment(R.id.fragmentContainer, MemberLoginFragment.newInstance(gameCode));
        }
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_click);
                menuContainer.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                fragmentMenuContainer.setVisibility(View.GONE);

            }
        });
        buttonDownarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_click);
                menuContainer.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                fragmentMenuContainer.setVisibility(View.GONE);
            }
        });


        buttonTokenGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_click);
                menuContainer.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                fragmentMenuContainer.setVisibility(View.VISIBLE);
                addFragmentStack(R.id.fragmentMenuContainer,
                                 TokenGalleryFragment.newInstance(tokenList,
                                                                  _model
                                                                          .getResponse()
                                                                          .getCmsText()
                                                                          .getCHALLENGE()
                                                                          .getREVEAL()
                                                                          .getTokenGained()), "remove");
            }
        });
        buttonPhotoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_click);
                menuContainer.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                fragmentMenuContainer.setVisibility(View.VISIBLE);
                addFragmentStack(R.id.fragmentMenuContainer,
                                 GalleryFragment.newInstance(gameCode), "remove");
            }
        });

        buttonTakePhoto.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_click);
                menuContainer.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                fragmentMenuContainer.setVisibility(View.VISIBLE);
                addFragmentStack(R.id.fragmentMenuContainer,
                                 TeamPhotoFragment.newInstance(-1,
                                                               "",
                                                               gameCode),
                                 "remove");
            }
        });

        buttonTeamScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_click);
                menuContainer.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                fragmentMenuContainer.setVisibility(View.VISIBLE);
                RequestTeamScore _requestTeamScore =
                        new RequestTeamScore(ChallengeActivity.this,
                                             ChallengeActivity.this,
                                             1);
                _requestTeamScore.request(gameCode);
            }

        });


       final ImageButton button= (ImageButton) findViewById(R.id.buttonHome);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View
                                        v) {
                DialogContentModel dialogContentModel =
                        new DialogContentModel();
                dialogContentModel.setDialogTitle("Alert");
                dialogContentModel.setDialogMessage("Exit free game?");
                dialogContentModel.setDialogHasButtonOne(true);
                dialogContentModel.setDialogHasButtonTwo(true);
                dialogContentModel.setDialogCancelable(false);
                dialogContentModel.setDialogID(2000);
                ConfirmDialogFragment confirmDialogFragment =
                        ConfirmDialogFragment.newInstance(dialogContentModel,
                                false);
                confirmDialogFragment.show(getSupportFragmentManager(), "");
            }
        });

        //titleFooter
        if (_model.getResponse().getCmsText().getGAME() != null && _model.getResponse().getCmsText().getGAME().getPoweredTitle() != null)
        {
            titleFooter.setText(_model.getResponse().getCmsText().getGAME().getPoweredTitle());
        }
        if(_preferenceData.isFreeGame())
        {
            button.setImageResource(R.drawable.ic_button_home);
        }
    }

    private boolean haveNecessaryPermissions() {
        return (utils
                .hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                && utils
                .hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && utils
                .hasPermission(Manifest.permission.CAMERA));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        if (!haveNecessaryPermissions()) {
            Device.showToastMessage(this,
                                    "Sorry,We cannot proceed without permission!");
        }
    }






    @Override
    public void onWelcomeNextClick() {
        playSound(R.raw.button_click);
        setFragment(R.id.fragmentContainer, RulesFragment.newInstance());
    }




    @Override
    public void onRulesNextClick() {
        playSound(R.raw.button_click);
        if (_model != null) {
            setFragment(R.id.fragmentContainer, StartGameFragment.newInstance());
        }
    }




    @Override
    public void onStartChallengeClick(int status) {
        if(_preferenceData.isFreeGame())
        {
            buttonMenu.setVisibility(View.GONE);
        }
        else {

            buttonMenu.setVisibility(View.VISIBLE);
        }
        timerContainer.setVisibility(View.VISIBLE);
        playSound(R.raw.button_click);
        if (_model != null) {
            switch (status) {
                case 2:
                    setFragment(R.id.fragmentContainer, ChallengeDetailFragment
                            .newInstance(status,
                                         _model.getResponse()
                                                 .getChallengeOne()
                                                 .getChallengeDesc(),
                                         _model.getResponse()
                                                 .getChallengeOne()
                                                 .getChallengePointsToWin(),
                                         _model.getResponse()
                                                 .getChallengeOne()
                                                 .getChallengeHeading()));
                    break;
                case 3:
                    setFragment(R.id.fragmentContainer, ChallengeDetailFragment
                            .newInstance(status,
                                         _model.getResponse()
                                                 .getChallengeTwo()
                                                 .getChallengeDesc(),
                                         _model.getResponse()
                                                 .getChallengeTwo()
                                                 .getChallengePointsToWin(),
                                         _model.getResponse()
                                                 .getChallengeTwo()
                                                 .getChallengeHeading()));
                    break;
                case 4:
                    setFragment(R.id.fragmentContainer, ChallengeDetailFragment
                            .newInstance(status,
                                         _model.getResponse()
                                                 .getChallengeThree()
                                                 .getChallengeDesc(),
                                         _model.getResponse()
                                                 .getChallengeThree()
                                                 .getChallengePointsToWin(),
                                         _model.getResponse()
                                                 .getChallengeThree()
                                                 .getChallengeHeading()));
                    break;
                case 5:
                    setFragment(R.id.fragmentContainer, ChallengeDetailFragment
                            .newInstance(status,
                                         _model.getResponse()
                                                 .getChallengeFour()
                                                 .getChallengeDesc(),
                                         _model.getResponse()
                                                 .getChallengeFour()
                                                 .getChallengePointsToWin(),
                                         _model.getResponse()
                                                 .getChallengeFour()
                                                 .getChallengeHeading()));
                    break;
                case 6:
                    setFragment(R.id.fragmentContainer, ChallengeDetailFragment
                            .newInstance(status,
                                         _model.getResponse()
                                                 .getChallengeFive()
                                                 .getChallengeDesc(),
                                         _model.getResponse()
                                                 .getChallengeFive()
                                                 .getChallengePointsToWin(),
                                         _model.getResponse()
                                                 .getChallengeFive()
                                                 .getChallengeHeading()));
                    break;
                case 7:
                    setFragment(R.id.fragmentContainer, ChallengeDetailFragment
                            .newInstance(status,
                                         _model.getResponse()
                                                 .getChallengeSix()
                                                 .getChallengeDesc(),
                                         _model.getResponse()
                                                 .getChallengeSix()
                                                 .getChallengePointsToWin(),
                                         _model.getResponse()
                                                 .getChallengeSix()
                                                 .getChallengeHeading()));
                    break;
                case 8:
                    Intent intent = new Intent(this, ARActivity.class);
                    intent.putParcelableArrayListExtra("AugmentedReality",
                                                           (ArrayList<? extends
                                                                   Parcelable>) _model
                                                                   .getResponse()
                                                                   .getAugmentedReality());
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
            }
        }
        playSound(R.raw.start_challenge);
    }


}
