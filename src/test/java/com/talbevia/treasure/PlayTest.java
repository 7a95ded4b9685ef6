/*
 * Holds both the step helpers other test classes use to reach game states and the tests for each
 * step of play. The helpers build on one another: customWelcome or freeWelcome log in through
 * LoginTest, startGame confirms the start, and playOnTo answers the overview, then arrives, goes,
 * wins and handles the photo for each earlier challenge before opening the one wanted. SPOTS and
 * ANSWERS are indexed by challenge type minus 2, so types 2 to 7 map to entries 0 to 5. Timers are
 * driven by advance, which idles the main looper for a given number of simulated seconds, so timer
 * tests run without real waiting.
 */
package com.talbevia.treasure;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talbevia.treasure.ui.activity.ChallengeActivity;
import com.talbevia.treasure.ui.fragment.ChallengeDetailFragment;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFragment;
import com.talbevia.treasure.ui.fragment.ChallengeLocationFragment;
import com.talbevia.treasure.ui.fragment.ChallengeLockFragment;
import com.talbevia.treasure.ui.fragment.ChallengeRadioFragment;
import com.talbevia.treasure.ui.fragment.ChallengeTokenFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWheelFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWrongFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.ui.fragment.GameOverviewFragment;
import com.talbevia.treasure.ui.fragment.RulesFragment;
import com.talbevia.treasure.ui.fragment.SOSFragment;
import com.talbevia.treasure.ui.fragment.StartGameFragment;
import com.talbevia.treasure.ui.fragment.TeamPhotoFragment;
import com.zoondia.cam.activity.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays a game from the welcome screen: start, overview, locations, the six challenges, tokens, photos and timers. */
public class PlayTest extends AppTest {

    /** Challenge spots of games.json by challenge type 2..7 (challenge one..six). */
    static final double[][] SPOTS = {{51.5007, -0.1246}, {51.5010, -0.1250}, {51.5020, -0.1260},
            {51.5030, -0.1270}, {51.5040, -0.1280}, {51.5050, -0.1290}};
    /** The right answers by challenge type 2..7: the radio option, lock letters, wheel option, the blank. */
    static final String[] ANSWERS = {"Four", "KEY", "ELM", "MAP", "bridge", "GOLD"};
    /**
     * The lock's letter boxes in screen order; answer taps the first unchecked box showing each
     * letter.
     */
    private static final int[] LETTERS = {R.id.checkOne, R.id.checkTwo, R.id.checkThree, R.id.checkFour,
            R.id.checkFive, R.id.checkSix, R.id.checkSeven, R.id.checkEight, R.id.checkNine, R.id.checkTen};

    // ---- helpers: each reaches a state as a user would ----

    static void advance(int seconds) {
        // idleFor moves the main looper's clock that many seconds and runs everything that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets the challenge timer run until the header shows that time left (Robolectric's animation frames move the clock too). */
    static void runChallengeTimerTo(Activity game, String time) {
        // Steps one second at a time, at most 3600 steps, and stops as soon as the header shows
        // the wanted time; the assert fails the test if that time never came.
        for (int second = 0; second < 3600 && !text(game, R.id.textChallengeTimer).equals(time); second++) {
            advance(1);
        }
        assertEquals(time, text(game, R.id.textChallengeTimer));
    }

    /** The latest dialog of that class the activity shows. */
    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        T found = null;
        // Keeps the last matching fragment in the manager's list whose dialog is showing, skipping
        // hidden or dismissed ones, and returns null if there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                found = (T) fragment;
            }
        }
        return found;
    }

    static void clickInDialog(FragmentActivity activity, Class<? extends DialogFragment> type, int id) {
        // A matching dialog must be showing, and the view must be visible before it is clicked.
        View view = dialog(activity, type).getView().findViewById(id);
        assertTrue(view.isShown());
        view.performClick();
        idle();
    }

    static void grantLocationAndCamera() {
        // Granted up front so the app's permission checks for location and camera succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /** The custom game's welcome screen on the playing device (team TREASURE1). */
    static ChallengeActivity customWelcome() throws Exception {
        grantLocationAndCamera();
        // The player address lands on the welcome screen rather than on the member login.
        return LoginTest.customLogin("TREASURE1", "fox.player@example.com");
    }

    /** The free game FREE1's welcome screen. */
    static ChallengeActivity freeWelcome() throws Exception {
        grantLocationAndCamera();
        return LoginTest.freeLogin();
    }

    /** Welcome → Rules → Start game → confirm (a game already begun resumes where it was left). */
    static void confirmStart(ChallengeActivity game) {
        // Three Next presses pass the welcome, rules and start screens; the third brings up the
        // start confirmation.
        click(game, R.id.buttonNext);
        click(game, R.id.buttonNext);
        click(game, R.id.buttonNext);
        clickInDialog(game, ConfirmDialogFragment.class, R.id.buttonYes);
    }

    /** Starts a new game from its welcome screen and waits for the overview question. */
    static ChallengeActivity startGame(final ChallengeActivity game) throws Exception {
        confirmStart(game);
        // The overview appears only after the start has gone through, so the test waits for it.
        waitUntil(() -> shown(game) instanceof GameOverviewFragment);
        return game;
    }

    static void answerOverview(ChallengeActivity game, String answer) {
        type(game, R.id.editAnswer, answer);
        click(game, R.id.buttonSubmit);
    }

    /** The device reports a fix at that place. */
    static void moveTo(Activity activity, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Sets accuracy and both timestamps besides the coordinates, the fields a complete
        // platform Location carries.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The location manager's shadow delivers this fix to the registered listeners, and idle
        // lets the game act on it.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** On a challenge's location screen: walks to its spot, which opens its details. */
    static void arrive(ChallengeActivity game, int challengeType) {
        assertTrue(shown(game) instanceof ChallengeLocationFragment);
        // For example, type 2 uses SPOTS[0], latitude 51.5007 and longitude -0.1246.
        moveTo(game, SPOTS[challengeType - 2][0], SPOTS[challengeType - 2][1]);
        assertTrue(shown(game) instanceof ChallengeDetailFragment);
    }

    /** On a challenge's details: Go, and waits for the challenge itself. */
    static void go(final ChallengeActivity game) throws Exception {
        click(game, R.id.buttonGo);
        // The challenge screen can show some time after the click, so the test waits for whichever
        // of the four kinds it is.
        waitUntil(() -> shown(game) instanceof ChallengeRadioFragment || shown(game) instanceof ChallengeLockFragment
                || shown(game) instanceof ChallengeWheelFragment || shown(game) instanceof ChallengeFillBlankFragment);
    }

    /** Answers the challenge on screen as the user does: picks the radio option, taps letters, turns the wheel
     *  (a fresh wheel shows challenge three's OAK, PINE, ELM, BIRCH from the first) or types the blank; then Go. */
    static void answer(ChallengeActivity game, String answer) {
        Fragment challenge = shown(game);
        // Radio: clicks each option whose text equals the answer; if none matches, nothing is
        // picked and Go is still pressed.
        if (challenge instanceof ChallengeRadioFragment) {
            RadioGroup group = (RadioGroup) game.findViewById(R.id.radioChallenge);
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton option = (RadioButton) group.getChildAt(i);
                if (option.getText().toString().equals(answer)) {
                    option.performClick();
                }
            }
        } else if (challenge instanceof ChallengeLockFragment) {
            // Clearing first drops letters tapped on an earlier try, so each try starts empty.
            game.findViewById(R.id.buttonClear).performClick();
            for (char letter : answer.toCharArray()) {
                for (int id : LETTERS) {
                    CheckBox box = (CheckBox) game.findViewById(id);
                    // For each letter the first unchecked box showing it is tapped, so a repeated
                    // letter takes a second box; "KEY" taps the K, E and Y boxes in that order.
                    if (!box.isChecked() && box.getText().toString().equals(String.valueOf(letter))) {
                        box.performClick();
                        break;
                    }
                }
            }
        } else if (challenge instanceof ChallengeWheelFragment) {
            View wheel = game.findViewById(R.id.challengeWheel);
            String[] options = {"OAK", "PINE", "ELM", "BIRCH"};
            // One drag for each option before the answer: "ELM" at index 2 takes two drags and
            // "OAK" none, while an answer not in the list takes four.
            for (int i = 0; i < options.length && !options[i].equals(answer); i++) {
                drag(wheel, 200, 100);
            }
        } else {
            type(game, R.id.editAnswer, answer);
        }
        // Go submits whatever was picked, tapped, turned or typed.
        click(game, R.id.buttonGo);
    }

    /** A finger drag on the view from one height to another (up turns the wheel to its next item). */
    private static void drag(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        // Both events share x 50 and the down time; the up event comes 100 ms later at the end
        // height, so drag(wheel, 200, 100) moves 100 px up.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, to, 0));
    }

    /** Answers the challenge right; waits for the token screen and its save (the header's game score). */
    static void win(final ChallengeActivity game, int challengeType) throws Exception {
        // The score text from before the answer lets the wait below tell when a new score replaces
        // it.
        final String before = text(game, R.id.textGameScore);
        answer(game, ANSWERS[challengeType - 2]);
        // A right answer shows the token screen at once, while the score header changes later.
        assertTrue(shown(game) instanceof ChallengeTokenFragment);
        waitUntil(() -> !text(game, R.id.textGameScore).equals(before));
    }

    /** The camera stand-in takes the photo the team photo screen asked for. */
    static void takePhoto(ChallengeActivity game) {
        // Consumes the request the team photo screen started, which must target CameraActivity.
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), request.intent.getComponent().getClassName());
        // The camera activity is only created; the result code and intent it has set by then go
        // back to the game as the reply to that request.
        Activity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).create().get();
        shadowOf(game).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
    }

    /** On the team photo screen: the camera takes the photo, then Save (uploads it) or Skip; waits for what comes next. */
    static void photo(final ChallengeActivity game, boolean save) throws Exception {
        assertTrue(shown(game) instanceof TeamPhotoFragment);
        takePhoto(game);
        click(game, save ? R.id.buttonSave : R.id.buttonSkipPhoto);
        waitUntil(() -> !(shown(game) instanceof TeamPhotoFragment));
    }

    /** From a token screen: on to the team photo, Save it and wait for the next location. */
    static void savePhoto(ChallengeActivity game) throws Exception {
        click(game, R.id.buttonGo);
        photo(game, true);
    }

    /** From a token screen: on to the team photo, Skip it and wait for the next location. */
    static void skipPhoto(ChallengeActivity game) throws Exception {
        click(game, R.id.buttonGo);
        photo(game, false);
    }

    /** A custom game started from its welcome screen, at the overview question. */
    static ChallengeActivity playToOverview() throws Exception {
        return startGame(customWelcome());
    }

    /** From the overview question on to challenge type 2..7 (challenge one..six), every earlier one won
     *  and, where the game asks for it (the custom game), its team photo saved. */
    static void playOnTo(ChallengeActivity game, int challengeType) throws Exception {
        // "north" is the overview answer that opens the first location.
        answerOverview(game, "north");
        // For example, playOnTo(game, 4) wins types 2 and 3, then arrives at type 4's spot and
        // opens that challenge.
        for (int type = 2; type < challengeType; type++) {
            arrive(game, type);
            go(game);
            win(game, type);
            click(game, R.id.buttonGo);
            // The photo step runs only when the photo screen appeared after Go; otherwise play
            // goes straight on.
            if (shown(game) instanceof TeamPhotoFragment) {
                photo(game, true);
            }
        }
        // The wanted challenge is opened but left unanswered.
        arrive(game, challengeType);
        go(game);
    }

    /** A custom game at challenge type 2..7 (challenge one..six), every earlier one won with its photo saved. */
    static ChallengeActivity playToChallenge(int challengeType) throws Exception {
        ChallengeActivity game = playToOverview();
        playOnTo(game, challengeType);
        return game;
    }

    /** A custom game on the token screen of challenge type 2..7, every challenge won with its photo saved. */
    static ChallengeActivity playToTokenOf(int challengeType) throws Exception {
        ChallengeActivity game = playToChallenge(challengeType);
        win(game, challengeType);
        return game;
    }

    /** A custom game on challenge six's token screen (type 7), all six won: 750 points. */
    static ChallengeActivity playToTokenOfChallengeSix() throws Exception {
        return playToTokenOf(7);
    }

    /** The free game FREE1 on challenge six's token screen, all six won: 750 points. */
    static ChallengeActivity playFreeToTokenOfChallengeSix() throws Exception {
        // Same path as the custom game but from a free game login, where playOnTo finds no photo
        // screen to handle.
        ChallengeActivity free = startGame(freeWelcome());
        playOnTo(free, 7);
        win(free, 7);
        return free;
    }

    // ---- one test a step ----

    @Test
    public void customGamePlaysFromTheWelcomeThroughAllSixChallenges() throws Exception {
        final ChallengeActivity game = playToOverview();
        // Upper case with a trailing space; the game must take it like "north", as the first
        // arrive asserts the location screen.
        answerOverview(game, "NORTH ");
        // Game score after each of types 2 to 7: gains of 100, 150, 100, 150, 100 and 150 add up
        // to 100, 250, 350, 500, 600 and 750.
        int[] totals = {100, 250, 350, 500, 600, 750};
        for (int type = 2; type <= 7; type++) {
            arrive(game, type);
            go(game);
            // Challenge type 6 keeps a progress bar up while it loads, so the answer waits until
            // the bar is hidden.
            if (type == 6) {
                waitUntil(() -> !game.findViewById(R.id.progressBar1).isShown());
            }
            win(game, type);
            assertEquals(String.valueOf(totals[type - 2]), text(game, R.id.textGameScore));
            // After a win the challenge score header is blank.
            assertEquals("", text(game, R.id.textChallengeScore));
            // A photo follows each of types 2 to 6; after type 7 the game stays on its token
            // screen.
            if (type < 7) {
                savePhoto(game);
                assertTrue(shown(game) instanceof ChallengeLocationFragment);
            }
        }
        assertTrue(shown(game) instanceof ChallengeTokenFragment);
        // The token screen's team points end with the full 750.
        assertTrue(text(game, R.id.challengeTeamPoints).endsWith("750"));
    }

    @Test
    public void welcomeRulesAndStartRunTheGameTimerAndShowTheOverview() throws Exception {
        ChallengeActivity game = customWelcome();
        // Next opens the rules, which list three rules and one FAQ entry.
        click(game, R.id.buttonNext);
        assertTrue(shown(game) instanceof RulesFragment);
        assertEquals("Rules", text(game, R.id.textRulesTitle));
        assertEquals(3, ((LinearLayout) game.findViewById(R.id.containerRulesList)).getChildCount());
        LinearLayout faq = (LinearLayout) game.findViewById(R.id.containerFaqList);
        assertEquals(1, faq.getChildCount());
        assertEquals("Yes, use SOS.", ((TextView) faq.getChildAt(0).findViewById(R.id.textViewSub)).getText().toString());

        click(game, R.id.buttonNext);
        assertTrue(shown(game) instanceof StartGameFragment);
        click(game, R.id.buttonNext);
        ConfirmDialogFragment confirm = dialog(game, ConfirmDialogFragment.class);
        assertEquals("Start the game", ((TextView) confirm.getView().findViewById(R.id.textTitle)).getText().toString());
        // Counted just before Yes, so the check below sees the one request the start sends.
        int requests = server.requests();
        clickInDialog(game, ConfirmDialogFragment.class, R.id.buttonYes);
        waitUntil(() -> shown(game) instanceof GameOverviewFragment);
        assertEquals(requests + 1, server.requests());
        assertEquals("Which way does the compass point?", text(game, R.id.textQuestion));
        assertTrue(game.findViewById(R.id.timerContainer).isShown());
        // Right after the start the game timer reads 01:59:ss, and 600 simulated seconds later it
        // reads 01:49:ss.
        assertTrue(text(game, R.id.textCountTimer).startsWith("01:59:"));
        advance(60 * 10);
        assertTrue(text(game, R.id.textCountTimer).startsWith("01:49:"));
    }

    @Test
    public void overviewRightAnswerLeadsToTheFirstLocationAndAWrongOneToTheWrongDialog() throws Exception {
        ChallengeActivity game = playToOverview();
        // "south" is wrong: a dialog titled Not quite shows, and Try again returns to the
        // overview.
        answerOverview(game, "south");
        ChallengeWrongFragment wrong = dialog(game, ChallengeWrongFragment.class);
        assertNotNull(wrong);
        assertEquals("Not quite", ((TextView) wrong.getView().findViewById(R.id.wrongAnsTitle)).getText().toString());
        clickInDialog(game, ChallengeWrongFragment.class, R.id.buttonTryAgain);
        assertTrue(shown(game) instanceof GameOverviewFragment);

        answerOverview(game, "north");
        assertTrue(shown(game) instanceof ChallengeLocationFragment);
    }

    @Test
    public void locationShowsTheDistanceAndHandsOnWithinTheRadiusOrBySkip() throws Exception {
        ChallengeActivity game = playToOverview();
        answerOverview(game, "north");
        // 51.5107 lies 0.01 degrees of latitude north of the first spot, about 1112 m, so the
        // distance reads 11xx m and the location screen stays.
        moveTo(game, 51.5107, -0.1246);
        assertTrue(shown(game) instanceof ChallengeLocationFragment);
        assertTrue(text(game, R.id.textDistance).matches("11\\d\\d m"));
        advance(2);
        // 51.5009 lies 0.0002 degrees from the spot, about 22 m, which the test expects to be
        // inside the radius and to open the details.
        moveTo(game, 51.5009, -0.1246);
        assertTrue(shown(game) instanceof ChallengeDetailFragment);
        assertEquals("The Clock Tower", text(game, R.id.textTitle));

        ChallengeActivity free = startGame(freeWelcome());
        answerOverview(free, "north");
        assertTrue(shown(free) instanceof ChallengeLocationFragment);
        // The free game offers Skip on the location screen, which goes straight to the details.
        click(free, R.id.buttonSkip);
        assertTrue(shown(free) instanceof ChallengeDetailFragment);
    }

    @Test
    public void detailShowsTheChallengeAndGoStartsItWithItsTimer() throws Exception {
        ChallengeActivity game = playToOverview();
        answerOverview(game, "north");
        arrive(game, 2);
        assertEquals("The Clock Tower", text(game, R.id.textTitle));
        assertEquals("Walk to the marked spot, then answer.", text(game, R.id.textDescription));
        assertEquals("Points to win: 100", text(game, R.id.textPoints));
        // In the custom game Go sends exactly one request.
        int requests = server.requests();
        go(game);
        assertEquals(requests + 1, server.requests());
        assertTrue(shown(game) instanceof ChallengeRadioFragment);
        assertEquals("How many faces does the clock have?", text(game, R.id.textQuestion));
        assertEquals("100", text(game, R.id.textChallengeScore));
        // The challenge timer starts at ten minutes; 00:10:00 or 00:09:59 is accepted in case a
        // tick passes first, and 60 s later 00:09:00 or 00:08:59.
        assertTrue(text(game, R.id.textChallengeTimer).matches("00:(10:00|09:59)"));
        advance(60);
        assertTrue(text(game, R.id.textChallengeTimer).matches("00:(09:00|08:59)"));
    }

    @Test
    public void freeGamePlaysTheChallengesWithoutTheServerAndWithoutPhotos() throws Exception {
        final ChallengeActivity free = startGame(freeWelcome());
        answerOverview(free, "north");
        // The count must not change while the free game goes through two challenges.
        int requests = server.requests();
        arrive(free, 2);
        // A plain click instead of go(): here the challenge must show right after the click.
        click(free, R.id.buttonGo);
        assertTrue(shown(free) instanceof ChallengeRadioFragment);
        answer(free, "Four");
        assertTrue(shown(free) instanceof ChallengeTokenFragment);
        assertEquals("100", text(free, R.id.textGameScore));
        click(free, R.id.buttonGo);
        arrive(free, 3);
        click(free, R.id.buttonGo);
        answer(free, "KEY");
        assertEquals("250", text(free, R.id.textGameScore));
        assertEquals(requests, server.requests());

        click(free, R.id.buttonGo);
        arrive(free, 4);
        click(free, R.id.buttonGo);
        // "OAK" is wrong for challenge three, whose answer is ELM; after Try again, SOS and Yes
        // the team points still end with 250, so SOS adds nothing.
        answer(free, "OAK");
        clickInDialog(free, ChallengeWrongFragment.class, R.id.buttonTryAgain);
        click(free, R.id.buttonSos);
        clickInDialog(free, ConfirmDialogFragment.class, R.id.buttonYes);
        assertTrue(text(free, R.id.challengeTeamPoints).endsWith("250"));
    }

    @Test
    public void wrongAnswerShowsItsDeductionAndSOSRevealsTheAnswerAndSkipSavesAndMovesOn() throws Exception {
        final ChallengeActivity game = playToChallenge(2);
        int requests = server.requests();
        // "Two" is wrong for challenge one: 10 points come off, the challenge score drops from 100
        // to 90, and one request follows.
        answer(game, "Two");
        ChallengeWrongFragment wrong = dialog(game, ChallengeWrongFragment.class);
        assertEquals("Wrong answer, you lose 10 points",
                ((TextView) wrong.getView().findViewById(R.id.wrongAnsPoints)).getText().toString());
        assertEquals("90", text(game, R.id.textChallengeScore));
        waitUntil(() -> server.requests() == requests + 1);
        clickInDialog(game, ChallengeWrongFragment.class, R.id.buttonTryAgain);
        assertTrue(shown(game) instanceof ChallengeRadioFragment);

        // SOS asks Need help?; Yes shows the SOS screen with the right answer, Four, and blanks
        // the challenge score.
        click(game, R.id.buttonSos);
        assertEquals("Need help?", ((TextView) dialog(game, ConfirmDialogFragment.class).getView()
                .findViewById(R.id.textTitle)).getText().toString());
        clickInDialog(game, ConfirmDialogFragment.class, R.id.buttonYes);
        assertTrue(shown(game) instanceof SOSFragment);
        assertEquals("Four", text(game, R.id.textAnswer));
        assertEquals("", text(game, R.id.textChallengeScore));
        // Skip goes on to the next location, and the game score header then reads blank.
        click(game, R.id.buttonSkip);
        waitUntil(() -> shown(game) instanceof ChallengeLocationFragment);
        assertEquals("", text(game, R.id.textGameScore));
    }

    @Test
    public void teamPhotoShowsTheCameraPhotoSaveUploadsItAndSkipMovesOn() throws Exception {
        final ChallengeActivity game = playToTokenOf(2);
        click(game, R.id.buttonGo);
        assertTrue(shown(game) instanceof TeamPhotoFragment);
        // The photo container stays hidden until the camera returns a photo.
        assertFalse(game.findViewById(R.id.container).isShown());
        takePhoto(game);
        assertTrue(game.findViewById(R.id.container).isShown());
        assertNotNull(((ImageView) game.findViewById(R.id.teamPhoto)).getDrawable());
        assertEquals("Nice Photo!", text(game, R.id.photoTitle));
        int requests = server.requests();
        click(game, R.id.buttonSave);
        waitUntil(() -> shown(game) instanceof ChallengeLocationFragment);
        // Save sends two requests, while Skip below sends one.
        assertEquals(requests + 2, server.requests());
        assertEquals("100", text(game, R.id.textGameScore));

        arrive(game, 3);
        go(game);
        win(game, 3);
        requests = server.requests();
        skipPhoto(game);
        assertTrue(shown(game) instanceof ChallengeLocationFragment);
        assertEquals(requests + 1, server.requests());
        assertEquals("250", text(game, R.id.textGameScore));
    }

    @Test
    public void gameTimerEndShowsGameOverAndChallengeTimerEndShowsSOS() throws Exception {
        ChallengeActivity game = playToChallenge(2);
        // 600 s runs out the ten-minute challenge timer, which opens SOS with the answer and
        // blanks that timer.
        advance(600);
        assertTrue(shown(game) instanceof SOSFragment);
        assertEquals("Four", text(game, R.id.textAnswer));
        assertEquals("", text(game, R.id.textChallengeTimer));

        // Another 7200 s runs past the game timer, which started below 02:00:00, so the Game over
        // dialog shows and the count timer is blank.
        advance(7200);
        ConfirmDialogFragment over = dialog(game, ConfirmDialogFragment.class);
        assertEquals("Game over", ((TextView) over.getView().findViewById(R.id.textTitle)).getText().toString());
        assertEquals("", text(game, R.id.textCountTimer));
    }
}
