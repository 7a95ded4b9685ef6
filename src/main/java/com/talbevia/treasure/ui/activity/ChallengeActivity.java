/*
 * Runs one timed challenge game on a single screen. It loads the cached game model, swaps
 * fragments in a main container as the player moves from welcome and rules through challenge
 * levels, and stacks menu fragments (tokens, gallery, photo, scores) in a second container.
 * Challenge types map to model parts: 1 is the game overview, 2 to 7 are ChallengeOne to
 * ChallengeSix, and 8 is FinalReveal. Two CountDownTimers run side by side, one for the whole game
 * and one for the current challenge, and the challenge timer also takes off points as time passes.
 * Scores live in the text views, which the answer handlers, the save requests and their callbacks
 * read and write in turn. Free games advance locally, while other games ask the server to start
 * and save each challenge and move on from the request callbacks.
 */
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
import com.talbevia.treasure.utils.Constant;
import com.talbevia.treasure.utils.Device;
import com.talbevia.treasure.utils.GetNetworkTime;
import com.talbevia.treasure.utils.IFragmentChallenges;
import com.talbevia.treasure.utils.ProgressUtils;
import com.talbevia.treasure.utils.Utils;
import com.bumptech.glide.Glide;
import com.commonsware.cwac.security.RuntimePermissionUtils;

import java.util.ArrayList;
import android.text.TextUtils;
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
import com.talbevia.treasure.ui.fragment.GameOverviewFragment;
import java.util.concurrent.TimeUnit;
import com.talbevia.treasure.base.BaseApplication;
import android.support.annotation.Nullable;
import android.util.Log;
import com.talbevia.treasure.model.challenge.StartChallengeModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.ui.fragment.SOSFragment;
import com.talbevia.treasure.ui.fragment.StartARFragment;
import com.talbevia.treasure.ui.fragment.TeamListFragment;
import com.talbevia.treasure.model.challenge.SaveGameModel;
import com.talbevia.treasure.request.RequestStartGame;
import com.talbevia.treasure.ui.fragment.FreeGameContactUsFragment;
import com.talbevia.treasure.model.challenge.TeamListModel;
import com.talbevia.treasure.ui.fragment.TeamMembersListFragment;
import android.widget.Toast;
import com.talbevia.treasure.model.challenge.TeamScoreModel;
import com.talbevia.treasure.request.RequestReloadChallenge;
import com.talbevia.treasure.ui.fragment.FinalResultFragment;
import com.talbevia.treasure.ui.fragment.GameScoreFragment;

// Moves a player through the challenge steps, saves progress, shows scores and reloads the challenge.
public class ChallengeActivity extends BaseActivity implements IFragmentChallenges {

    /**
     * Coarse location, fine location and camera are requested together in onCreate.
     * haveNecessaryPermissions checks the same three by name, so a permission added here also has
     * to be added to that check.
     */
    private static final String[]                   PERMS_ALL                               = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA };
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult does not compare it;
     * it rechecks all three permissions whatever code comes back.
     */
    private static final int                        RESULT_PERMS_ALL                        = 1341;
    /**
     * gameTimer counts down the whole game and is replaced by each call to countDownTimer.
     * countdowntimer counts down only the current challenge and is replaced by each call to
     * challengeTimer. Neither builder stops the timer it replaces, so callers cancel
     * countdowntimer before starting a new challenge, and game-ending paths and onDestroy cancel
     * both.
     */
    private CountDownTimer                          countdowntimer, gameTimer;
    private AlphaAnimation                          anim;
    private AnimationSet                            set;
    private ImageView                               headerImage;
    private LinearLayout                            timerContainer,
                                                    containerChallengeTimer;
    /**
     * Progress dialog helper. onRequestStarted and onRequestCompleted show and dismiss it for each
     * request that reports to this activity, and the network-time callbacks dismiss it after a
     * lookup started from the start-game dialog.
     */
    private ProgressUtils                           progressUtils;
    /**
     * Milliseconds of game time already used when onReloadNetworkTime rebuilds the game clock. It
     * is subtracted from the full game duration to get the countdown length.
     */
    private long                                    refreshTime;
    private FrameLayout                             frameLayout,
                                                    fragmentMenuContainer;
    /**
     * Game definition read from the GAME_DATA_FILE_NAME file in onCreate, and read again after a
     * reload. Nearly every handler dereferences it directly, so it has to be loaded before any
     * fragment or request callback arrives.
     */
    private ChallengeResponseModel                  _model;
    private ProgressBar                             progressbarCountdownTimer,
                                                    progressbarChallengeTimer;
    private TextView                                textChallengeScore,
                                                    textChallengeScoreDeduction;
    /**
     * challengeScoreForDeduction keeps the points a challenge started with. scoreAfterDeduction is
     * the running value after wrong answers and timed deductions. challengeTimer resets both, and
     * the wrong-answer handlers subtract each challenge's deduction from scoreAfterDeduction
     * before writing it to textChallengeScore.
     */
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
    /**
     * Tokens collected in this session. Correct answers add the challenge's token image. The
     * radio, wheel, lock and fill-blank wrong-answer handlers add an entry with an empty image URL
     * for that level. A resumed game rebuilds entries from server statuses. This list reference is
     * passed to TokenGalleryFragment and ChallengeFillBlankFinalFragment.
     */
    private ArrayList<TokenImageModel>              tokenList                               =
            new ArrayList<>();
    /**
     * Game code read from the launching intent's "gameCode" extra. Every server request sent from
     * this activity carries it: start game, start challenge, save, team score and reload.
     */
    private String                                  gameCode;
    /**
     * Outcome sent as text with every save request: Win (1), Lose (2) or Skip (3). It starts at 1
     * and is overwritten by answer handlers, timed deductions, timer expiry and the SOS
     * confirmation. A save therefore sends whichever outcome was set last.
     */
    private int                                     gameStatus                              = 1;
    /**
     * Set true when the player skips the team photo, after a token or after SOS, and false when
     * they choose to take one. onSaveGameSuccess reads it to choose between opening the next
     * challenge's location and opening the team-photo screen.
     */
    private boolean                                 isSkipTeamPhoto                         =
            false;
    /**
     * Challenge points read from textChallengeScore at the moment of a correct answer, before free
     * games clear that text. It is parsed and added to the game score.
     */
    private String                                  totalScore                              = "0";
    /**
     * Passed to ChallengeTokenFragment. It is set true only while onReloadNetworkTime rebuilds a
     * challenge the server reports with status "1", and reset to false right after that fragment
     * is created.
     */
    private boolean                                 isResume                                = false;
    private RuntimePermissionUtils                  utils;
    private CheckBox                                buttonMenu;
    /**
     * Request code for ARActivity. onActivityResult treats any return carrying this code as the
     * end of the game.
     */
    public static int                               REQUEST_CODE                            =
            1000;
    /**
     * Reused for two durations: the remaining game time when onReloadNetworkTime restarts the game
     * clock, and a challenge's full duration in milliseconds in onStartChallengeSuccess.
     */
    private long                                    gameTime;
    private long                                    timeCount;
    /**
     * Values for gameStatus. They are sent to the server as strings, so a lost challenge is sent
     * as "2" and a skipped one as "3".
     */
    private static int                              Win                                     =
            1,
            Lose                                    = 2,
            Skip                                    = 3;
    /**
     * Time of the previous back press, used by the double-press-to-exit rule in onBackPressed.
     */
    private long                                    _backPressedTime;
    /**
     * Seconds left on the challenge timer, as text. It is refreshed on every tick and sent with
     * each save request, and it is null until the first challenge timer has ticked.
     */
    private String                                  saveChallengeSconds;
    /**
     * Millisecond thresholds for the progress colour, set to 35% and 67% of each timer's starting
     * length. In onTick, remaining time below the 35% value selects the red drawable, and below
     * the 67% value the orange one.
     */
    private int                                     gametimerColorCalculationRed,
                                                    gametimerColorCalculationOrange,
                                                    challengetimerColorCalculationRed,
                                                    challengetimerColorCalculationOrange;
    /**
     * scoreDeductionStartingTime holds the remaining-minute count at which the first timed
     * deduction fired, and is 0 until then. timeForScoreCalculation stores the latest remaining
     * milliseconds from each challenge tick.
     */
    private long                                    scoreDeductionStartingTime,
                                                    timeForScoreCalculation;
    private TranslateAnimation                      trAnimation;
    /**
     * Network time in milliseconds from the start-game dialog's lookup. onReloadNetworkTime
     * measures elapsed game time from it when the server response has no game start timestamp.
     */
    private long                                    requestedTime;
    private long customGameRefreshTime;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        // Loads the saved game definition. The code below dereferences it for the logo URL, the
        // footer and the choice of first fragment, so this has to come before that setup.
        _model = Utils.readObjectFromFile(this, Constant.GAME_DATA_FILE_NAME);

        // The permission helper must exist before haveNecessaryPermissions runs, because that
        // method calls it. Permissions are only requested when the helper reports runtime
        // permissions are in use. A refusal is handled in onRequestPermissionsResult and does not
        // block the screen.
        utils = new RuntimePermissionUtils(this);
        progressUtils = new ProgressUtils(this);
        if (!haveNecessaryPermissions())
        {
            if (utils.useRuntimePermissions()) {
                requestPermissions(PERMS_ALL, RESULT_PERMS_ALL);
            }
        }
        // Challenge and game progress bars and their text views are looked up once here. The two
        // timer builders write to them on every tick.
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

        // The second bottom image, the home button and the menu toggle start hidden.
        // onStartChallengeClick and onStartGameSuccess later show the menu toggle or the home
        // button, depending on whether the game is free.
        findViewById(R.id.imageBottomTwo).setVisibility(View.GONE);
        findViewById(R.id.buttonHome).setVisibility(View.GONE);
        buttonMenu.setVisibility(View.GONE);
        headerImage = (ImageView) findViewById(R.id.headerImage);
        timerContainer = (LinearLayout) findViewById(R.id.timerContainer);

        // Floating deduction effect. The text moves down 3000 pixels over 3 seconds while it fades
        // out over 1.5 seconds. The same set is restarted on textChallengeScoreDeduction for every
        // wrong-answer and timed deduction.
        set = new AnimationSet(true);
        trAnimation =
                new TranslateAnimation(0, 0, 0, 3000);
        trAnimation.setDuration(3000);
        trAnimation.setRepeatMode(Animation.REVERSE);
        set.addAnimation(trAnimation);
        anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1500);
        set.addAnimation(anim);
        // When the combined animation ends the deduction text is hidden again. Each caller
        // therefore sets the view VISIBLE and its "-N" text before starting the set.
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
        // Glide loads the header logo from a fixed CMS base address with the model's GAME logo
        // path appended. The CMS text and GAME section must be present at this point; the footer
        // code below is where GAME is checked for null.
        Glide.with(this).load("https://www.host-one.example/CMS/public/" + _model
                .getResponse()
                .getCmsText()
                .getGAME()
                .getLogo())
                .into(headerImage);
        // Players and free games start at the welcome screen. Anyone else goes to member login
        // with the game timer bar shown, after starting a network-time lookup with request type 2.
        // onLoadNetworkTime handles any type other than 1 by counting down from the model's game
        // start timestamp.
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
        // The menu toggle shows the menu grid and hides both content containers. The down-arrow
        // handler below reverses this by bringing back the main container.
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


        // Each menu entry below follows one pattern. It hides the grid and the main container,
        // shows the menu container, and adds a fragment to it with the tag "remove". onBackPressed
        // then checks for a fragment in that container to decide where back goes.
        buttonTokenGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(R.raw.button_click);
                menuContainer.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                fragmentMenuContainer.setVisibility(View.VISIBLE);
                // The token gallery receives the live tokenList and the CMS text for tokens
                // gained.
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
                // From the menu the photo screen gets -1 as its challenge type and an empty alert
                // text. The per-challenge photo screens pass 2 to 8 and that challenge's photo
                // alert.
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
                // The 1 passed here matches the challengeNumber == 1 branch of onTeamScoreSuccess.
                // That branch stacks GameScoreFragment in the menu container instead of ending the
                // game with FinalResultFragment.
                RequestTeamScore _requestTeamScore =
                        new RequestTeamScore(ChallengeActivity.this,
                                             ChallengeActivity.this,
                                             1);
                _requestTeamScore.request(gameCode);
            }

        });


       // The home button opens a non-cancelable confirm dialog with ID 2000. Confirming it in
       // onButtonOneClick opens HomeActivity and finishes this screen.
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
            // The footer shows the CMS powered title only when both GAME and that title are
            // present; otherwise the layout's own text stays.
            titleFooter.setText(_model.getResponse().getCmsText().getGAME().getPoweredTitle());
        }
        if(_preferenceData.isFreeGame())
        {
            // Free games use the home icon on the home button, which onStartGameSuccess later
            // makes visible.
            button.setImageResource(R.drawable.ic_button_home);
        }
    }

    /**
     * Returns true only when all three permissions in PERMS_ALL are granted. A single missing one
     * returns false.
     */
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
        // Shows a toast only. The activity stays open and continues with whatever permissions were
        // granted.
        if (!haveNecessaryPermissions()) {
            Device.showToastMessage(this,
                                    "Sorry,We cannot proceed without permission!");
        }
    }






    @Override
    public void onWelcomeNextClick() {
        playSound(R.raw.button_click);
        // Welcome leads to the rules screen. No timer has started at this point.
        setFragment(R.id.fragmentContainer, RulesFragment.newInstance());
    }




    @Override
    public void onRulesNextClick() {
        playSound(R.raw.button_click);
        // Rules lead to the start-game screen. Nothing happens if the model failed to load.
        if (_model != null) {
            setFragment(R.id.fragmentContainer, StartGameFragment.newInstance());
        }
    }




    /**
     * Shows the detail screen for challenge status 2 to 7, or launches ARActivity for 8. The menu
     * toggle is shown only outside free games. The start sound plays after the switch, even for a
     * status no case handles.
     */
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
            // Each case passes the status, then the description, points to win and heading of the
            // matching challenge part.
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
                    // Level 8 skips the detail screen and opens ARActivity for a result, passing
                    // the model's augmented-reality list. onActivityResult ends the game whatever
                    // the AR screen returns.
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



    /**
     * Starts the challenge at the player's location. Free games set it up at once. Other games
     * first ask the server to start it, and onStartChallengeSuccess performs the same setup when
     * the server accepts.
     */
    @Override
    public void onChallengeLocationClick(int challengeType) {
        if (_preferenceData.isFreeGame()) {
            playSound(R.raw.button_click);
            if (_model != null) {
                switch (challengeType) {
                    case 2:
                        // Setup order for each case: stop any running challenge timer, seed
                        // scoreAfterDeduction and the score text with the points to win, show the
                        // challenge fragment, then start a new challenge timer. challengeTimer
                        // does not stop the previous timer itself, which is why the cancel comes
                        // first.
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        // Points to win arrive as text and are parsed here, so they must be a
                        // whole number.
                        scoreAfterDeduction = Integer.parseInt(_model.getResponse().getChallengeOne().getChallengePointsToWin());
                        textChallengeScore.setText(_model.getResponse().getChallengeOne().getChallengePointsToWin());
                        setFragment(R.id.fragmentContainer, ChallengeRadioFragment.newInstance(_model.getResponse().getChallengeOne(), false));
                        // Duration is converted from seconds to milliseconds and narrowed to int,
                        // so 300 seconds becomes 300000.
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
            // The challenge type goes both to the request constructor and, as a string, into the
            // request. Level 8 sends the final reveal's challenge ID.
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


    /**
     * Re-opens the same challenge fragment after a wrong answer, passing true where a first start
     * passes false. The challenge timer is not touched, so the countdown and any timed deductions
     * carry on.
     */
    @Override
    public void onTryAgainClick(int challengeType) {
        playSound(R.raw.button_click);
        if (_model != null) {
            switch (challengeType) {
                case 1:
                    // Type 1 goes back to the game overview quiz, which carries no timer or
                    // points.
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
                    // Retrying level 8 rebuilds the final fill-in screen with challenge six's hint
                    // image and the current tokens.
                    setFragment(R.id.fragmentContainer, ChallengeFillBlankFinalFragment.newInstance(_model.getResponse().getFinalReveal(), _model.getResponse().getChallengeSix().getChallengeHintImgURL(), tokenList));
                    break;
            }
        }
    }


    /**
     * Saves the current challenge result with code -1, which onSaveGameSuccess treats as
     * save-only: the game score may change but no navigation follows. The score sent is whatever
     * textChallengeScore shows now. The seconds are the last value written by the challenge timer.
     */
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


    /**
     * The overview question counts as type 1. A correct answer records Win and opens the location
     * screen for the first scored challenge (type 2) with its latitude, longitude and radius.
     */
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
        // A wrong overview answer records Lose and shows the wrong-answer dialog for type 1 with
        // an empty points value. No score is deducted.
        gameStatus = Lose;
        playSound(R.raw.button_click);
        ChallengeWrongFragment.newInstance(1, _model.getResponse().getCmsText().getCHALLENGE().getLOSE(), "").show(getSupportFragmentManager(), "");
    }


    /**
     * Handles a correct answer for types 2 to 7. It stops the challenge timer, turns the challenge
     * points into game points and opens the token screen for that challenge.
     */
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
            // The challenge score is read here because free games clear that text at the end of
            // this method.
            totalScore = textChallengeScore.getText().toString();

            // Free games add the challenge points to the game score at once; for example, game 120
            // plus challenge 80 shows 200. An empty game score counts as 0.
            if (_preferenceData.isFreeGame()) {
                if (textGameScore.getText().toString() != null && !textGameScore.getText().toString().isEmpty()) {
                    int sum = Integer.parseInt(textGameScore.getText().toString()) + Integer.parseInt(totalScore);
                    textGameScore.setText(String.valueOf(sum));
                }else {
                    int sum = Integer.parseInt(totalScore);
                    textGameScore.setText(String.valueOf(sum));
                }
            }

            // totalGameScore is only what the token screen displays. Outside free games that
            // screen shows the sum (120 + 80 = 200), while textGameScore stays at 120 until
            // onSaveGameSuccess adds the points after the server confirms. In free games it is the
            // total already written above.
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
            // Each case records the challenge's token image in tokenList, then opens
            // ChallengeTokenFragment with the won text, the challenge points, the total, the photo
            // alert and isResume.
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
        // Free games clear the challenge score now. Other games keep it on screen because the
        // later save calls send textChallengeScore as the challenge result.
        if(_preferenceData.isFreeGame()){
            textChallengeScore.setText("");
        }
    }

    /**
     * Type 2 wrong answer. It records Lose, adds an empty-image type 2 entry to tokenList and
     * subtracts the challenge's deduction from the running score (for example 100 − 20 = 80). It
     * then plays the floating "-20" text and shows the wrong-answer dialog. The challenge timer
     * keeps running.
     */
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

    /**
     * Asks for confirmation before giving up on a challenge. The dialog carries ID 1001 and the
     * challenge type, and onButtonOneClick reads the type back from the dialog model to open the
     * right SOS screen.
     */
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

    /**
     * Wheel correct answer, scored the same way as onRadioCorrectAnswer. The token image and photo
     * alert always come from ChallengeThree; id is used only as the token's type and the
     * fragment's type.
     */
    @Override
    public void onWheelCorrectAnswer(int id) {
        playSound(R.raw.win_point);
        gameStatus = Win;
        // The timer text and progress are cleared first; the challenge timer itself is cancelled
        // only inside the model check below.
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
                // In free games the game score was written just above, so it is non-empty and
                // already includes these points.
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

    /**
     * Wheel wrong answer. Same flow as onRadioWrongAnswer, using ChallengeThree's deduction and
     * type 4.
     */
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

    /**
     * Lock correct answer for types 3, 5 and 7 (ChallengeTwo, ChallengeFour, ChallengeSix). Any
     * other id still updates the scores, but adds no token and opens no token screen.
     */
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

        // As in onRadioCorrectAnswer, outside free games the new total is only shown on the token
        // screen. The game score text is updated later by the save callback.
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

    /**
     * Lock wrong answer keyed by the reported type, 2 to 7. Each case applies that challenge's
     * deduction and shows the dialog, and the floating text is animated once after the switch. An
     * id outside 2 to 7 still records Lose and adds a token entry, but leaves the score unchanged.
     */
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

    /**
     * Fill-in-the-blank correct answer for ChallengeFive, type 6. It follows the same score steps
     * as onRadioCorrectAnswer and opens the token screen only when the model is loaded.
     */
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

    /**
     * Plays one of four sounds by resource ID, but only when BaseApplication reports that sound as
     * loaded. Any other ID, or a sound not yet loaded, plays nothing. All four use the same
     * numeric play arguments.
     */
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

    /**
     * Fill-in-the-blank wrong answer. ChallengeFive's deduction is applied to the running score
     * with type 6; the wrongId argument is not read.
     */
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

    /**
     * Opens the team-photo screen for the won challenge with its photo alert. It clears
     * isSkipTeamPhoto so onSaveGameSuccess does not treat the next save as a skipped photo. Type 8
     * reuses ChallengeSix's photo alert.
     */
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


    /**
     * Skip Challenge
     */
    @Override
    public void onSkipTakePhotoClick(int challengeType) {
        // Skipping the photo moves on to the next challenge. Type n opens the location screen as
        // type n+1; for example, 3 leads to ChallengeThree's location as type 4. From 7 the final
        // reveal starts: directly in free games, and after the server accepts the start in other
        // games.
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
                        // Free games start the final reveal's timer as type 8 with its points to
                        // win, then show the final fill-in screen.
                        challengeTimer((int) TimeUnit.SECONDS.toMillis(_model.getResponse().getFinalReveal().getChallengeDuration()), Integer.parseInt(_model.getResponse().getFinalReveal().getChallengePointsToWin()), 8);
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
                        // Non-free games use a one-time listener so the final reveal is set up
                        // only after the server accepts the start; a failure sends the player
                        // home. Inside it, ChallengeActivity.this._model is needed because the
                        // callback's own _model parameter hides the field.
                        new RequestStartChallenge(ChallengeActivity.this, new RequestStartChallenge.Listener() {
                            @Override
                            public void onStartChallengeSuccess(StartChallengeModel _model, int challengeType) {
                                // The challengeType handed to this callback is what the timer uses
                                // for its deduction saves. The request itself was built with type
                                // 8.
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
                                Device.showToastMessage(ChallengeActivity.this, _model.getResponse());
                            }
                        }, 8).request(gameCode, _model.getResponse().getFinalReveal().getChallengeID(), "8");
                        break;
                    case 8:
                        // After the final reveal, skipping the photo opens the screen that
                        // launches the AR step.
                        setFragment(R.id.fragmentContainer, StartARFragment.newInstance());
                        break;
                }
            }
        }
    }

    /**
     * Same request as onScoreSave, but with no level 8 case, so calling it for the final reveal
     * sends nothing.
     */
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
        // The no-argument variant only plays the click; the two-argument overload below does the
        // saving.
        playSound(R.raw.button_click);
    }

    /**
     * Saves a challenge after the team photo with code 1, so onSaveGameSuccess moves on to the
     * next challenge's location. fromUser decides whether the click sound plays and is passed on
     * to the request. For type 7 it starts the final reveal instead of saving ChallengeSix.
     */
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
                            // The timer takes the final reveal's duration and points from the
                            // activity's model, not from the start-challenge response.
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
                            Device.showToastMessage(ChallengeActivity.this, _model.getResponse());
                        }
                    }, 8).request(gameCode, _model.getResponse().getFinalReveal().getChallengeID(), "8");
                    break;
                case 8:
                    saveGame.request(_model.getResponse().getFinalReveal().getChallengeID(), gameCode, String.valueOf(challengeType), String.valueOf(gameStatus), textChallengeScore.getText().toString(), saveChallengeSconds);
                    break;
            }
        }
    }

    /**
     * Asks the player to confirm starting the game. Dialog ID 1000 makes onButtonOneClick fetch
     * network time, and onLoadNetworkTime then starts the game.
     */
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
        // Opens the team list from the model with a raw ArrayList cast. onteamListBackPress
        // returns to the start-game screen.
        setFragment(R.id.fragmentContainer, TeamListFragment.newInstance((ArrayList) _model.getResponse().getTeamList()));
    }

    /**
     * A network-time failure only shows the error code in a toast and dismisses the progress
     * dialog. No timer starts and the current screen stays.
     */
    @Override
    public void onNetworkTimeError(int errorCode) {
        Device.showToastMessage(this, "Time Error : " + errorCode);
        progressUtils.dismissProgress();
    }

    /**
     * Handles the confirm button of every ConfirmDialogFragment, told apart by dialog ID. 1000
     * starts the game; 1001 and 1003 give up the current challenge and show its SOS screen; 2000
     * exits to home. Other IDs, such as 1002 from the game timeout, only play the click and show
     * the timer bar.
     */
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
            // Giving up records Skip, clears the challenge score and timer display, and stops the
            // challenge timer before the SOS screen appears. No later tick can then deduct from or
            // save a challenge that is over.
            gameStatus = Skip;
            textChallengeScore.setText("");
            textChallengeTimer.setText("");
            progressbarChallengeTimer.setProgress(0);
            if (countdowntimer != null) {
                countdowntimer.cancel();
            }
            // Current game score for the SOS screen, 0 when the text is empty.
            int gamePoint = 0;
            if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
                gamePoint = Integer.parseInt(textGameScore.getText().toString());
            } else {
                gamePoint = 0;
            }
            // _data must be the DialogContentModel the dialog was built with; its challenge type
            // selects the SOS content.
            DialogContentModel dialogContentModel = (DialogContentModel) _data;
            switch (dialogContentModel.getChallengeType()) {
                case 2:
                    // For the option-based types 2 and 4, the answer shown is the value of the
                    // option whose answer status is 1. If several match, the last one wins; if
                    // none match, an empty string is passed. The other types use the challenge's
                    // stored answer text.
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
                    // The final reveal's SOS screen gets an empty photo alert.
                    setFragment(R.id.fragmentContainer, SOSFragment.newInstance(dialogContentModel.getChallengeType(), _model.getResponse().getFinalReveal().getChallengeAnswer(), _model.getResponse().getCmsText().getCHALLENGE().getSOS(), "", gamePoint, _model.getResponse().getCmsText().getCHALLENGE().getWON().getTotalTeamPoints(), _model.getResponse().getCmsText().getCHALLENGE().getWON().getChallengePointsGained()));
                    break;

            }
        } else if (dialogId == 2000) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }


    /**
     * After an SOS screen, free games go straight to the next challenge's location (index + 1), to
     * the final fill-in screen from 7 and to ARActivity from 8. Other games first open the
     * team-photo screen for the same index.
     */
    @Override
    public void onContinueAfterSos(int index) {
        playSound(R.raw.button_click);
        if (_model != null) {
            // The score of the challenge that was given up is cleared in both modes before moving
            // on.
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
                        // Unlike the skip path, continuing to the final reveal in a free game sets
                        // the points text but starts no challenge timer.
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

    /**
     * Skipping the photo after SOS. Free games move on locally, starting the final reveal with a
     * type 8 timer. Other games save the skipped challenge with code 0, and because
     * isSkipTeamPhoto is now true, onSaveGameSuccess opens the next location.
     */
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
                    challengeTimer((int) TimeUnit.SECONDS.toMillis(_model.getResponse().getFinalReveal().getChallengeDuration()), Integer.parseInt(_model.getResponse().getFinalReveal().getChallengePointsToWin()), 8);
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

    /**
     * Saves the given-up challenge with code -1, so the save only updates the score. Navigation is
     * left to the SOS screen's continue and skip callbacks.
     */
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

    /**
     * Final reveal correct answer. It stops the challenge timer, captures the points and moves to
     * the AR start screen. Free games add the points locally. Other games save level 8 with code 0
     * through a dedicated listener and update scores only when that save returns.
     */
    @Override
    public void onFillFinalCorrectAnswer() {
        playSound(R.raw.win_point);
        gameStatus = Win;
        if (countdowntimer != null) {
            countdowntimer.cancel();
            textChallengeTimer.setText("");
            progressbarChallengeTimer.setProgress(0);
        }

        totalScore = textChallengeScore.getText().toString();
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
            // This listener takes the place of the activity's own onSaveGameSuccess for this save,
            // so none of the navigation in that method runs for the final reveal.
            RequestSaveGame request = new RequestSaveGame(ChallengeActivity.this, new RequestSaveGame.Listener() {
                @Override
                public void onSaveGameSuccess(SaveGameModel responseModel, int requestType, int reTryCount, boolean fromCache) {
                    // On status "1" from a live response, the challenge points are first added to
                    // the game score text, for example 150 + 200 = 350.
                    if (responseModel.getResponse().getStatus().equalsIgnoreCase("1") && !fromCache) {
                        // score will be added
                        int addGameScore = TextUtils.isEmpty(textGameScore.getText().toString()) ? Integer.parseInt(textChallengeScore.getText().toString()) : Integer.parseInt(textChallengeScore.getText().toString()) + Integer.parseInt(textGameScore.getText().toString());
                        textGameScore.setText(String.valueOf(addGameScore));
                    }

                    setFragment(R.id.fragmentContainer, StartARFragment.newInstance());
                    // This runs for every successful response, so the server's point total
                    // replaces the displayed game score even when the status is not "1" or
                    // fromCache is true.
                    textGameScore.setText(String.valueOf(responseModel.getResponse().getPoints()));

                    if (responseModel.getResponse().getStatus().equalsIgnoreCase("1"))
                        textChallengeScore.setText("");
                }

                @Override
                public void onSaveGameError(ResponseModel reTryModel) {
                    Device.showToastMessage(ChallengeActivity.this, reTryModel.getResponse());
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
            // The type is fixed at 8 and the seconds are sent as an empty string for the final
            // reveal save.
            request.request(_model.getResponse().getFinalReveal().getChallengeID(), gameCode, String.valueOf(8), String.valueOf(gameStatus), textChallengeScore.getText().toString(), "");
        }
        if (_preferenceData.isFreeGame()) {
            textChallengeScore.setText("");
        }

        // The challenge timer bar is hidden once the final reveal is answered, in both modes.
        containerChallengeTimer.setVisibility(View.INVISIBLE);
    }

    /**
     * Final reveal wrong answer. Unlike the other wrong-answer handlers, it starts from the score
     * text shown (0 if empty) rather than scoreAfterDeduction; for example 30 − 50 = −20. A
     * positive result shows the wrong-answer dialog so the player can retry. Zero or less ends the
     * game: free games cancel both timers and show the thanks screen, other games request team
     * scores with code 0.
     */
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
                if (gameTimer != null) {
                    gameTimer.cancel();
                }
                if (countdowntimer != null) {
                    countdowntimer.cancel();
                }
                setFragment(R.id.fragmentContainer, FreeGameContactUsFragment.newInstance(_model.getResponse().getCmsText().getThankstext()));
            } else
                new RequestTeamScore(ChallengeActivity.this, ChallengeActivity.this, 0).request(gameCode);
        }
    }

    @Override
    public void onButtonTwoClick(int index, Object object) {
        // The second dialog button only plays the click, whatever dialog ID it comes from.
        playSound(R.raw.button_click);
    }

    @Override
    public void onStartArClick() {
        // Stops the game timer and launches ARActivity for a result; onActivityResult ends the
        // game when it returns. The challenge timer is not touched here.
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
        // resultCode and data are never read. Any return from ARActivity ends the game: free games
        // show the thanks screen, and other games request team scores with code 0, which leads to
        // FinalResultFragment.
        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we're responding to
        if (requestCode == REQUEST_CODE) {
            if (_preferenceData.isFreeGame()) {
                setFragment(R.id.fragmentContainer, FreeGameContactUsFragment.newInstance(_model.getResponse().getCmsText().getThankstext()));
            } else
                new RequestTeamScore(ChallengeActivity.this, ChallengeActivity.this, 0).request(gameCode);
        }
    }

    /**
     * Request type 1 comes from the start-game confirmation. Free games start the game timer for
     * the full duration and show the overview; other games send the network time in whole seconds
     * to RequestStartGame. Any other type resumes from the model, with remaining time = duration −
     * (now − start), all in milliseconds.
     */
    @Override
    public void onLoadNetworkTime(Long networkTime, int requestType) {
        if (requestType == 1) {
            progressUtils.dismissProgress();
            // The server receives seconds, so 1300000 ms is sent as 1300. requestedTime keeps the
            // milliseconds for the reload arithmetic.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(networkTime);
            requestedTime = networkTime;

            if (_preferenceData.isFreeGame()) {
                countDownTimer(TimeUnit.SECONDS.toMillis(_model.getResponse().getGameDuration()));
                setFragment(R.id.fragmentContainer, GameOverviewFragment.newInstance(_model.getResponse().getGameOverview()));
            } else
                new RequestStartGame(ChallengeActivity.this, ChallengeActivity.this).request(Long.toString(seconds), gameCode);
        } else {
            // Worked example: a start timestamp of 1000 s, network time of 1300000 ms and duration
            // of 3600 s give elapsed 1300000 − 1000000 = 300000 ms. The remaining time is 3600000
            // − 300000 = 3300000 ms, shown as 00:55:00.
            long gameStartTimestamp = Long.parseLong(_model.getResponse().getGameStartTimestamp());
            long gameElapsedTime = networkTime - TimeUnit.SECONDS.toMillis(gameStartTimestamp);

            long gameDuration = TimeUnit.SECONDS.toMillis(_model.getResponse().getGameDuration());
            long millisInFuture = gameDuration - gameElapsedTime;
            textGameScore.setText(_model.getResponse().getGameScore());
            countDownTimer(millisInFuture);
            // If a challenge was running, its remaining time is computed the same way from its own
            // start timestamp and duration. The challenge timer then restarts with -1 as both
            // score and type, so its switch statements match no case and it sends no deduction
            // saves.
            if (_model.getResponse().getCurrentChallengeTimestamp() != null && !_model.getResponse().getCurrentChallengeTimestamp().isEmpty()) {
                long currentChallengeTimestamp = Long.parseLong(_model.getResponse().getCurrentChallengeTimestamp());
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

    /**
     * Rebuilds timing after the start-game or reload lookup. With value 1 it starts the game clock
     * and shows the overview. If the server reports a resumable challenge, it restarts the clock
     * from the server's timestamps and rebuilds the current challenge by its status. Otherwise it
     * recomputes timing from the cached model.
     */
    @Override
    public void onReloadNetworkTime(Long netTime, int value, StartChallengeModel model) { // value == 1 for game mode, otherwise challenge mode


        String currentChallengeLevel = "";
        if (value == 1) {
            // With no game start timestamp from the server, elapsed time is measured from
            // requestedTime. For example, requestedTime 5000000 and netTime 5060000 give 60000 ms
            // used, so a 3600 s game gets 3540000 ms on the clock.
            if(TextUtils.isEmpty(model.getResponse().getGameStartTimestamp())) {
                refreshTime = netTime - requestedTime;
            }
            else
                refreshTime=   netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getGameStartTimestamp()));
            gameTime = TimeUnit.SECONDS.toMillis((_model.getResponse().getGameDuration())) - refreshTime;
            countDownTimer(gameTime);
            setFragment(R.id.fragmentContainer, GameOverviewFragment.newInstance(_model.getResponse().getGameOverview()));
        } else if (model != null && model.getResponse().getChallengeResumeStatus() == 1) {
            if (model.getResponse() != null && model.getResponse().getCurrentchallengeLevel()!=null && !model.getResponse().getCurrentchallengeLevel().isEmpty()) {
                currentChallengeLevel = model.getResponse().getCurrentchallengeLevel();
            }
            // isLock stays false, so the rebuilt challenge fragments get the same flag as a first
            // start.
            boolean isLock = false;
            // Here the game duration comes from the server response as text, while the other
            // branches use the cached model's numeric duration.
            long netGameTime = netTime - TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getGameStartTimestamp()));
            long totalGameTime = TimeUnit.SECONDS.toMillis(Long.parseLong(model.getResponse().getGameDuration())) - netGameTime;
            // The cached score is written first and then replaced by the server's game score two
            // statements later, so the server value is the one that stays.
            textGameScore.setText(_model.getResponse().getGameScore());
            countDownTimer(totalGameTime);
            textGameScore.setText(model.getResponse().getGameScore());
            textChallengeScore.setText(model.getResponse().getCurrentchallengeScore());
            // Status "0" or "3" reopens the unfinished challenge with its remaining time; a 600 s
            // challenge started 90 s ago restarts with 510000 ms. challengeTimer resets
            // scoreAfterDeduction to the full points to win, while the score text keeps the server
            // value written above.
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
                        // For the final reveal the timer starts before the fill-in screen is
                        // shown, the same order as the free-game skip path.
                        challengeTimer((int) totalChallengeTime, Integer.parseInt(_model.getResponse().getFinalReveal().getChallengePointsToWin()), Integer.parseInt(model.getResponse().getCurrentchallengeLevel()));
                        setFragment(R.id.fragmentContainer, ChallengeFillBlankFinalFragment.newInstance(_model.getResponse().getFinalReveal(), _model.getResponse().getChallengeSix().getChallengeHintImgURL(),tokenList));
                        break;
                }

            }
            // Status "2" shows the SOS screen for the current level with the correct answer and
            // the current game score, as when a player gives up.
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
                            if (_model.getResponse().getChallengeOne().getChallengeOptions().get(i).getChallengeAnswerStatus()==1) {
                                selectedOption = _model.getResponse().getChallengeOne().getChallengeOptions().get(i).getChallengeOptionsValue();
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
                            if (_model.getResponse().getChallengeThree().getChallengeOptions().get(i).getChallengeAnswerStatus()==1) {
                                selectedOption = _model.getResponse().getChallengeThree().getChallengeOptions().get(i).getChallengeOptionsValue();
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
                // Status "1" is handled like a won challenge. tokenList gets one token for each
                // challenge whose status field is "1", then the token screen for the current level
                // opens with isResume true. Level 8 goes straight to ARActivity.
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
                // The current level chooses the token screen, and that level's token is also
                // appended after the status-based entries above.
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
            // Used when no resume is offered. It applies the same timing arithmetic as the non-1
            // branch of onLoadNetworkTime, based on the cached model.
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


	@Override
	public void onTaskCancelled(String message) {
		// A cancelled network-time task only logs; the progress dialog is left as it is.
		Log.e("", "");
	}

	@Override
	public void onRequestStarted(int requestType) {
		// Shared by every request that reports to this activity, so each network call shows the
		// progress dialog until onRequestCompleted dismisses it.
		progressUtils.showProgress();
	}

	@Override
	public void onRequestCompleted(int requestType) {
		progressUtils.dismissProgress();
	}

	/**
	 * After the server starts the game, free games show the home button and other games get the
	 * menu toggle. A resume status of 1 fetches network time with type 11 and the response model.
	 * Error code -1 fetches it with type 1. Anything else shows the server message and stays on
	 * the current screen.
	 */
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
		// Any start-game failure shows the server text, opens HomeActivity and finishes this
		// screen.
		Device.showToastMessage(this, model.getResponse());
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onStartChallengeSuccess(StartChallengeModel model,
			int challengeType) {
		// The server accepted a challenge start. Each case repeats the free-game setup from
		// onChallengeLocationClick, holding the duration in gameTime on the way. Types outside 2
		// to 7 change nothing.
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
		// A refused challenge start ends this screen and returns home.
		Device.showToastMessage(this, model.getResponse());
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Builds and starts the game timer for millsec milliseconds, ticking once per second. The
	 * progress bar counts whole seconds, so 3300000 ms sets a max of 3300. The colour thresholds
	 * come from the length passed in, so a clock restarted with only the remaining time changes
	 * colour relative to that time.
	 */
	private void countDownTimer(final Long millsec) {
		// Progress turns orange below 67% and red below 35% of the time left
		gametimerColorCalculationOrange=(int) (millsec*.35);
		gametimerColorCalculationRed=(int) (millsec*.67);
		progressbarCountdownTimer.setMax((int) (millsec / 1000));
		// The field is overwritten without stopping any earlier gameTimer.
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
				// Remaining time is split into HH:MM:SS; for example 3725000 ms gives 01:02:05.
				// Hours wrap at 24.
				int seconds = (int) (millisUntilFinished / 1000) % 60;
				int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
				int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);

				String time = String.format("%02d:%02d:%02d", hours, minutes,
						seconds);
				// Players always see the time. Others see it unless the model marks the game over,
				// in which case the text is blanked.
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

			// When the game clock runs out, only players get the non-cancelable timeout dialog,
			// with ID 1002 and challenge type -1.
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


    /**
     * Builds and starts the challenge timer for time milliseconds with challengeScore points at
     * stake. Each tick updates the bar, its colour, the HH:MM:SS text and the seconds sent with
     * saves. Later ticks take 10% of the starting points each minute and save the reduced score.
     * On expiry the challenge is lost, and players see its SOS screen.
     */
    private void challengeTimer(int time, final int challengeScore, final int challengeType) {

        // Resetting here means every new or resumed challenge starts from full points with no
        // deduction pending. A value of 0 keeps the later minute check false until the first
        // deduction sets it.
        challengeScoreForDeduction = challengeScore;
        scoreAfterDeduction = challengeScore;
        scoreDeductionStartingTime = 0;
        // Same 35% and 67% colour rule as the game timer, here on the challenge length; 600000 ms
        // gives thresholds of 210000 and 402000.
        challengetimerColorCalculationOrange = (int) (time * 0.35);
        challengetimerColorCalculationRed = (int) (time * 0.67);
        // setMax takes whole seconds. time is an int in milliseconds, so callers narrow their long
        // values before calling.
        progressbarChallengeTimer.setMax(time / 1000);

        // This save request is reused for the first timed deduction; later deductions build a new
        // one each time.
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
                // Kept as text for save requests; 479500 ms is stored as "479".
                saveChallengeSconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                String timeText = String.format("%02d:%02d:%02d", hour, minute, second);
                textChallengeTimer.setText(timeText);
                // The first deduction fires on the tick where the remaining whole minutes equal
                // the starting minutes minus 3 and the seconds read 59. A 600000 ms challenge
                // fires at 07:59, about two minutes in. A challenge shorter than 3 minutes (e.g.
                // 120000 ms gives 2 − 3 = −1) never matches, so it is never deducted.
                if (TimeUnit.MILLISECONDS.toMinutes(time) - 3 == TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) && second == 59) {
                    scoreDeductionStartingTime = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    // Each deduction is 10% of the starting points, and the running value is
                    // truncated to int. So 25 points go 25 → 22 → 19 (22 − 2.5 = 19.5). The
                    // floating text shows the double, such as "-2.5" or "-10.0".
                    scoreAfterDeduction = (int) (scoreAfterDeduction - (challengeScore * 0.10));
                    textChallengeScore.setText(String.valueOf(scoreAfterDeduction));
                    textChallengeScoreDeduction.setText("-" + String.valueOf(challengeScore * 0.10));
                    textChallengeScoreDeduction.setVisibility(View.VISIBLE);
                    textChallengeScoreDeduction.startAnimation(set);
                    // A timed deduction sets gameStatus to Lose before saving. The server
                    // therefore receives status 2 with the reduced score and the seconds left.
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
                        // Once the running score reaches zero or less, the score text is cleared
                        // and no more saves are sent, though the running value keeps falling on
                        // later minutes.
                        if (scoreAfterDeduction > 0) {
                            textChallengeScoreDeduction.setVisibility(View.VISIBLE);
                            textChallengeScore.setText(String.valueOf(scoreAfterDeduction));
                            textChallengeScoreDeduction.setText("-" + String.valueOf(challengeScore * 0.10));
                            textChallengeScoreDeduction.startAnimation(set);
                            gameStatus = Lose;
                            RequestSaveGame saveGame = new RequestSaveGame(ChallengeActivity.this, ChallengeActivity.this, challengeType, -1);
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
                    // Ticks that deduct nothing hide the deduction text.
                    textChallengeScoreDeduction.setVisibility(View.GONE);
                }
            }

            // On expiry the challenge is marked Lose and its score and display are cleared. For
            // players, the status becomes Skip and the SOS screen opens with the correct answer,
            // built as in the SOS branch of onButtonOneClick. Any exception while building it is
            // printed and swallowed, leaving the current screen.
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
                        if (!TextUtils.isEmpty(textGameScore.getText().toString())) {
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
        // Opens the member list of the tapped team; onTeamMemberBackPress returns to the team
        // list.
        setFragment(R.id.fragmentContainer, TeamMembersListFragment.newInstance((_teamItem.getTeamMembers())));
    }

    @Override
    public void onteamListBackPress() {
        // Back from the team list returns to the start-game screen when the model is loaded.
        if (_model != null)
            setFragment(R.id.fragmentContainer, StartGameFragment.newInstance());
    }

    @Override
    public void onTeamMemberBackPress() {
        // Back from the member list rebuilds the team list from the model.
        setFragment(R.id.fragmentContainer, TeamListFragment.newInstance((ArrayList<TeamListModel>) _model.getResponse().getTeamList()));
    }

    @Override
    public void onBackPressed() {
        // Back depends on the role. For players, if a menu fragment exists and the main container
        // is hidden, back returns to the menu grid; otherwise two presses within 2000 ms go home.
        // Presses at 10000 and 11500 ms exit, while 10000 and 12500 only toast again. For others,
        // any menu fragment sends back to the main container.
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
                // The time is stored after the check, so the first press of a pair always shows
                // the toast.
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
        // A refresh from the score screen uses code 0, the end-of-game branch of
        // onTeamScoreSuccess that stops both timers and shows FinalResultFragment.
        new RequestTeamScore(this, this, 0).request(gameCode);
    }

    @Override
    public void onTeamDetailsItemClick(TeamListModel teamListModel) {

    }

    @Override
    public void onReloadChallenge() {
        // Asks the server to reload the game state; success arrives in onReloadChallengeSuccess.
        new RequestReloadChallenge(this, this).request(gameCode);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onMemberTakePhoto() {
        // Same as the menu's take-photo button, but without a sound and without touching the menu
        // grid.
        frameLayout.setVisibility(View.GONE);
        fragmentMenuContainer.setVisibility(View.VISIBLE);
        addFragmentStack(R.id.fragmentMenuContainer, TeamPhotoFragment.newInstance(-1, "", gameCode), "remove");
    }

    @Override
    public void onMemberLoadGallery() {
        // Same as the menu's gallery button, but without a sound and without touching the menu
        // grid.
        frameLayout.setVisibility(View.GONE);
        fragmentMenuContainer.setVisibility(View.VISIBLE);
        addFragmentStack(R.id.fragmentMenuContainer, GalleryFragment.newInstance(gameCode), "remove");
    }

    /**
     * Generic save callback. With server status "1" and isSkip false, the challenge points are
     * added to the game score, with empty texts counting as 0 (150 + 70 = 220). Then code controls
     * navigation: -1 never navigates. With isSkipTeamPhoto set, or with code 1, the next
     * challenge's location opens; any other code opens the team-photo screen. The constructors in
     * this activity pass -1, 0 or 1 as that code.
     */
    @Override
    public void onSaveGameSuccess(SaveGameModel saveGameModel, int number, int code, boolean isSkip) {
        if (saveGameModel.getResponse().getStatus().equalsIgnoreCase("1")) {
            if (!isSkip) {
                int challengeGameScore = 0;
                if (TextUtils.isEmpty(textGameScore.getText().toString())) {
                    challengeGameScore = TextUtils.isEmpty(textChallengeScore.getText().toString()) ? 0 : Integer.parseInt(textChallengeScore.getText().toString());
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
        // The onward mapping matches onSkipTakePhotoClick: type n opens location n+1, 7 starts the
        // final reveal through the server, and 8 opens the AR start screen.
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
                            Device.showToastMessage(ChallengeActivity.this, responseModel.getResponse());
                        }

                        @Override
                        public void onRequestStarted(int count) {
                            progressUtils.showProgress();
                        }

                        @Override
                        public void onRequestCompleted(int count) {
                            progressUtils.dismissProgress();
                        }
                    }, 8).request(gameCode, _model.getResponse().getFinalReveal().getChallengeID(), "8");
                    break;
                case 8:
                    setFragment(R.id.fragmentContainer, StartARFragment.newInstance());
                    break;
            }
        } else if (code == 1) {
            // Code 1 is what onSavePhotoClick passes for the save after a team photo. It follows
            // the same onward mapping as a skipped photo.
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
                            Device.showToastMessage(ChallengeActivity.this, responseModel.getResponse());
                        }

                        @Override
                        public void onRequestStarted(int count) {
                            progressUtils.showProgress();
                        }

                        @Override
                        public void onRequestCompleted(int count) {
                            progressUtils.dismissProgress();
                        }
                    }, 8).request(gameCode, _model.getResponse().getFinalReveal().getChallengeID(), "8");
                    break;
                case 8:
                    setFragment(R.id.fragmentContainer, StartARFragment.newInstance());
                    break;
            }
        } else if (code != -1) {
            // Any other code, when the photo was not skipped, opens the team-photo screen for the
            // saved challenge; type 8 reuses ChallengeSix's photo alert.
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
        // challengeNumber 1, from the menu's score button, stacks GameScoreFragment in the menu
        // container along with the remaining game time text. Any other value ends the game: both
        // timers stop and FinalResultFragment replaces the main content.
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
        // A team-score failure returns to HomeActivity, even when it came from the menu's score
        // button.
        Device.showToastMessage(this, responseModel.getResponse());
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onReloadChallengeSuccess(ChallengeResponseModel challengeResponseModel) {
        // Stops both timers, starts a new network-time lookup (type 2) to rebuild them, and
        // re-reads the game model from the same file as onCreate. The response argument itself is
        // not read, and the challenge score text comes from the re-read model.
        if (countdowntimer != null) {
            countdowntimer.cancel();
        }
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        new GetNetworkTime(this, this, 2, true, null).execute();
        _model = Utils.readObjectFromFile(this, Constant.GAME_DATA_FILE_NAME);
        textChallengeScore.setText(_model.getResponse().getCurrentChallengeScore());
    }

    @Override
    public void onReloadChallengeError(ResponseModel responseModel) {
        // A reload failure shows the server text and returns home, like the other session-ending
        // errors.
        Device.showToastMessage(this, responseModel.getResponse());
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onScoreReloadClick(int code) {
        // Lets the caller choose the branch in onTeamScoreSuccess: 1 refreshes the score screen in
        // the menu, while any other value ends the game.
        new RequestTeamScore(this, this, code).request(gameCode);
    }

    /**
     * Network errors from requests that report to this activity are ignored here.
     */
    @Override
    public void onNetworkError(ResponseModel responseModel) {

    }

    @Override
    public void onSaveGameError(ResponseModel responseModel) {
        // Save failures only show a toast. Nothing navigates, so the player stays on the current
        // fragment.
        Device.showToastMessage(this, responseModel.getResponse());
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so that no tick or finish callback updates views or sends
        // saves after the activity is gone.
        super.onDestroy();
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        if (countdowntimer != null) {
            countdowntimer.cancel();
        }
    }
}
