package com.talbevia.treasure;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevia.treasure.ui.activity.ARActivity;
import com.talbevia.treasure.ui.activity.ChallengeActivity;
import com.talbevia.treasure.ui.activity.HomeActivity;
import com.talbevia.treasure.ui.fragment.ARFragment;
import com.talbevia.treasure.ui.fragment.ArImageFragment;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFinalFragment;
import com.talbevia.treasure.ui.fragment.ChallengeTokenFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWrongFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.ui.fragment.FinalResultFragment;
import com.talbevia.treasure.ui.fragment.FreeGameContactUsFragment;
import com.talbevia.treasure.ui.fragment.GameOverviewFragment;
import com.talbevia.treasure.ui.fragment.SOSFragment;
import com.talbevia.treasure.ui.fragment.StartARFragment;
import com.talbevia.treasure.ui.fragment.TeamPhotoFragment;
import com.zoondia.cam.activity.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.talbevia.treasure.LoginTest.customLogin;
import static com.talbevia.treasure.LoginTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FinalTest extends AppTest {

    /** Logs in to the free game FREE1 from the home screen and opens the ChallengeActivity it starts. */
    static ChallengeActivity freeLogin() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonFreeGame);
        type(home, R.id.editAnswer, "walker@example.com");
        click(home, R.id.buttonLogin);
        waitUntil(() -> home.findViewById(R.id.listFreeGames) != null);
        ListView list = (ListView) home.findViewById(R.id.listFreeGames);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        click(home, R.id.buttonLogin);
        waitUntil(() -> home.isFinishing());
        return Robolectric.buildActivity(ChallengeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Setup only: brings a logged-in game to the token screen of challenge six through the activity's own
     * listener methods (the start dialog's yes, each challenge's arrival and right answer); the play-through
     * itself, by clicks, is covered by PlayTest.
     */
    static ChallengeActivity tokenScreenOfChallengeSix(final ChallengeActivity game) throws Exception {
        game.onButtonOneClick(1000, null);
        waitUntil(() -> shown(game) instanceof GameOverviewFragment);
        for (int level = 2; level <= 7; level++) {
            game.onChallengeLocationClick(level);
            waitUntil(() -> !text(game, R.id.textChallengeScore).isEmpty());
            if (level == 2) {
                game.onRadioCorrectAnswer(2);
            } else if (level == 4) {
                game.onWheelCorrectAnswer(4);
            } else if (level == 6) {
                game.onFillCorrectAnswer();
            } else {
                game.onLockCorrectAnswer(level);
            }
            waitUntil(() -> text(game, R.id.textChallengeScore).isEmpty());
        }
        assertTrue(shown(game) instanceof ChallengeTokenFragment);
        return game;
    }

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** From the token screen of challenge six of the custom game: the photo is skipped and the final reveal opens. */
    private static void toFinalReveal(final ChallengeActivity game) throws Exception {
        click(game, R.id.buttonGo);
        assertTrue(shown(game) instanceof TeamPhotoFragment);
        assertEquals(CameraActivity.class.getName(),
                shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(game, R.id.buttonSkipPhoto);
        waitUntil(() -> shown(game) instanceof ChallengeFillBlankFinalFragment);
    }

    private static void answer(final ChallengeActivity game, String answer) {
        type(game, R.id.editAnswer, answer);
        click(game, R.id.buttonGo);
    }

    /** Clicks the start button of the AR screen and opens the ARActivity it starts, with the camera allowed. */
    private static ARActivity openPortal(ChallengeActivity game) {
        click(game, R.id.button);
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(ARActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ARActivity.class, intent).setup().get();
    }

    /** Closes the portal through its confirm dialog and hands ARActivity's result back to the game. */
    private static void closePortal(ChallengeActivity game, ARActivity ar) {
        click(ar, R.id.imageButton);
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) ar.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("CLOSE PORTAL", ((TextView) dialog.getView().findViewById(R.id.textTitle)).getText().toString());
        dialog.getView().findViewById(R.id.buttonYes).performClick();
        idle();
        assertTrue(ar.isFinishing());
        shadowOf(game).receiveResult(ar.getIntent(), shadowOf(ar).getResultCode(), shadowOf(ar).getResultIntent());
        idle();
    }

    private static ChallengeWrongFragment wrongDialog(ChallengeActivity game) {
        for (Fragment fragment : game.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChallengeWrongFragment) {
                return (ChallengeWrongFragment) fragment;
            }
        }
        return null;
    }

    private static RecyclerView leaderboard(ChallengeActivity game) {
        RecyclerView list = (RecyclerView) game.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void finalRevealShowsTheTokensAndTheRightAnswerSavesTheScoreAndShowsStartAr() throws Exception {
        final ChallengeActivity game = tokenScreenOfChallengeSix(customLogin("TREASURE1", "fox.player@example.com"));
        assertEquals("750", text(game, R.id.textGameScore));
        toFinalReveal(game);
        assertTrue(game.findViewById(R.id.tokenHintContainer).isShown());
        assertEquals("What did you find?", text(game, R.id.textQuestion));
        assertEquals("300", text(game, R.id.textChallengeScore));
        assertEquals("00:14:59", text(game, R.id.textChallengeTimer));

        answer(game, " Treasure ");
        waitUntil(() -> shown(game) instanceof StartARFragment);
        assertEquals("1050", text(game, R.id.textGameScore));
        assertEquals("", text(game, R.id.textChallengeScore));
        assertEquals("Look around for the treasure", text(game, R.id.photoTitle));
    }

    @Test
    public void closingThePortalShowsTheLeaderboard() throws Exception {
        final ChallengeActivity game = tokenScreenOfChallengeSix(customLogin("TREASURE1", "fox.player@example.com"));
        toFinalReveal(game);
        answer(game, "treasure");
        waitUntil(() -> shown(game) instanceof StartARFragment);
        String gameTime = text(game, R.id.textCountTimer);

        ARActivity ar = openPortal(game);
        assertTrue(ar.getFragmentManager().findFragmentById(R.id.container) instanceof ArImageFragment);
        assertEquals(2, ((LinearLayout) ar.findViewById(R.id.containerImages)).getChildCount());
        closePortal(game, ar);
        waitUntil(() -> shown(game) instanceof FinalResultFragment && leaderboard(game).getChildCount() == 3);
        RecyclerView list = leaderboard(game);
        assertEquals("Red Foxes", row(list, 0, R.id.teamName));
        assertEquals("1050", row(list, 0, R.id.scoretext));
        assertEquals("6", row(list, 0, R.id.tokenText));
        assertEquals(gameTime, row(list, 0, R.id.timeText));
        assertEquals("Blue Owls", row(list, 1, R.id.teamName));
        assertEquals("0", row(list, 1, R.id.scoretext));
        assertEquals("Thanks for playing!", text(game, R.id.title));
    }

    @Test
    public void shareButtonsHandOnTheScoreAndReloadFetchesTheScoresAgain() throws Exception {
        final ChallengeActivity game = tokenScreenOfChallengeSix(customLogin("TREASURE1", "fox.player@example.com"));
        toFinalReveal(game);
        answer(game, "treasure");
        waitUntil(() -> shown(game) instanceof StartARFragment);
        closePortal(game, openPortal(game));
        waitUntil(() -> shown(game) instanceof FinalResultFragment);

        click(game, R.id.imageButtonFb);
        Intent facebook = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals("We found the National Treasure!\n Check out our score: 1050\nhttps://www.hunt-games.example/iphone/512.png",
                facebook.getStringExtra(Intent.EXTRA_TEXT));

        click(game, R.id.imageButtonTwitter);
        Intent twitter = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, twitter.getAction());
        assertEquals("com.twitter.android", twitter.getPackage());
        assertEquals("We found the National Treasure!\n Check out our score: 1050", twitter.getStringExtra(Intent.EXTRA_TEXT));

        final Fragment before = shown(game);
        int requests = server.requests();
        click(game, R.id.imageBtnRefresh);
        waitUntil(() -> shown(game) instanceof FinalResultFragment && shown(game) != before);
        assertEquals(requests + 1, server.requests());
    }

    @Test
    public void wrongFinalAnswersDeductUntilTheScoreEndsTheGame() throws Exception {
        final ChallengeActivity game = tokenScreenOfChallengeSix(customLogin("TREASURE1", "fox.player@example.com"));
        toFinalReveal(game);
        answer(game, " ");
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        assertNull(wrongDialog(game));
        for (int score = 270; score > 0; score -= 30) {
            answer(game, "silver");
            assertEquals(String.valueOf(score), text(game, R.id.textChallengeScore));
            final ChallengeWrongFragment wrong = wrongDialog(game);
            assertEquals("Wrong answer, you lose 30 points",
                    ((TextView) wrong.getView().findViewById(R.id.wrongAnsPoints)).getText().toString());
            wrong.getView().findViewById(R.id.buttonTryAgain).performClick();
            waitUntil(() -> wrongDialog(game) == null);
            assertTrue(shown(game) instanceof ChallengeFillBlankFinalFragment);
        }
        answer(game, "silver");
        assertNull(wrongDialog(game));
        waitUntil(() -> shown(game) instanceof FinalResultFragment);
        assertEquals("750", row(leaderboard(game), 0, R.id.scoretext));
    }

    @Test
    public void freeGameEndsOnTheThanksScreenAfterThePortalOrWhenTheScoreRunsOut() throws Exception {
        final ChallengeActivity game = tokenScreenOfChallengeSix(freeLogin());
        click(game, R.id.buttonGo);
        assertTrue(shown(game) instanceof ChallengeFillBlankFinalFragment);
        assertEquals("300", text(game, R.id.textChallengeScore));
        answer(game, "crown");
        assertTrue(shown(game) instanceof StartARFragment);
        assertEquals("1050", text(game, R.id.textGameScore));
        closePortal(game, openPortal(game));
        assertTrue(shown(game) instanceof FreeGameContactUsFragment);
        assertEquals("Thanks for playing!", text(game, R.id.title));
        click(game, R.id.buttonCall);
        Intent call = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100000", call.getDataString());

        final ChallengeActivity other = tokenScreenOfChallengeSix(freeLogin());
        click(other, R.id.buttonGo);
        for (int i = 0; i < 9; i++) {
            answer(other, "silver");
            wrongDialog(other).getView().findViewById(R.id.buttonTryAgain).performClick();
            idle();
        }
        answer(other, "silver");
        assertNull(wrongDialog(other));
        assertTrue(shown(other) instanceof FreeGameContactUsFragment);
    }

    @Test
    public void finalRevealTimerDeductsAndItsTimeoutRevealsTheAnswer() throws Exception {
        final ChallengeActivity game = tokenScreenOfChallengeSix(customLogin("TREASURE1", "fox.player@example.com"));
        toFinalReveal(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        assertEquals("270", text(game, R.id.textChallengeScore));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(13));
        assertTrue(shown(game) instanceof SOSFragment);
        assertEquals("treasure", text(game, R.id.textAnswer));

        click(game, R.id.buttonGo);
        assertTrue(shown(game) instanceof TeamPhotoFragment);
        click(game, R.id.buttonSkipPhoto);
        waitUntil(() -> shown(game) instanceof StartARFragment);
    }

    @Test
    public void arCapableDeviceShowsEachImageInTheDirectionOfItsCoordinatesOnceTheCameraIsAllowed() throws Exception {
        final ChallengeActivity game = tokenScreenOfChallengeSix(customLogin("TREASURE1", "fox.player@example.com"));
        toFinalReveal(game);
        answer(game, "treasure");
        waitUntil(() -> shown(game) instanceof StartARFragment);
        click(game, R.id.button);
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;

        Application context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ARActivity ar = Robolectric.buildActivity(ARActivity.class, intent).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(ar).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ar.getFragmentManager().findFragmentById(R.id.container));
        shadowOf(context).denyPermissions(Manifest.permission.CAMERA);
        ar.onRequestPermissionsResult(1341, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Sorry,We cannot proceed without permission!", ShadowToast.getTextOfLatestToast());
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        ar.onRequestPermissionsResult(1341, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(ar.getFragmentManager().findFragmentById(R.id.container) instanceof ARFragment);
        FrameLayout images = (FrameLayout) ar.findViewById(R.id.containerAr);
        assertEquals(2, images.getChildCount());
        assertTrue(images.getWidth() > 0);

        // Standing at the first item's latitude, 0.001 degrees west of it: the first item lies east, the second north.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5060);
        here.setLongitude(-0.1310);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) ar.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        heading(sensors, accelerometer, magnetometer, 15);
        View east = images.getChildAt(0), north = images.getChildAt(1);
        assertEquals(View.INVISIBLE, east.getVisibility());
        assertEquals(View.VISIBLE, north.getVisibility());
        assertEquals(images.getWidth() / 4f, north.getTranslationX() + north.getWidth() / 2f, 1f);
        heading(sensors, accelerometer, magnetometer, 90);
        assertEquals(View.VISIBLE, east.getVisibility());
        assertEquals(View.INVISIBLE, north.getVisibility());
        assertEquals(images.getWidth() / 2f, east.getTranslationX() + east.getWidth() / 2f, 1f);
    }

    /** An upright phone whose camera faces the given compass heading: gravity along y, the field north and down. */
    private static void heading(SensorManager sensors, Sensor accelerometer, Sensor magnetometer, double degrees) {
        double a = Math.toRadians(degrees);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 9.81f, 0f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[]{(float) (-20 * Math.sin(a)), -40f, (float) (-20 * Math.cos(a))}).build());
        idle();
    }
}
