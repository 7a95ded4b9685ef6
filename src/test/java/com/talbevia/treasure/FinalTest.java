/*
 * Covers the end of the custom and free games. After challenge six the final reveal asks one
 * fill-in question worth 300 on a 15-minute timer. A right answer adds 300 to the 750 won so far
 * and opens the AR start screen; wrong answers and the timer each take 30, and reaching zero ends
 * the game. ARActivity is started for a result: without sensors it shows an image fragment, and
 * with sensors, a camera and permission it places each image by compass bearing. Its result leads
 * to the leaderboard, or in the free game to a contact screen.
 */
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevia.treasure.ui.activity.ARActivity;
import com.talbevia.treasure.ui.activity.ChallengeActivity;
import com.talbevia.treasure.ui.fragment.ARFragment;
import com.talbevia.treasure.ui.fragment.ArImageFragment;
import com.talbevia.treasure.ui.fragment.ChallengeFillBlankFinalFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWrongFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.ui.fragment.FinalResultFragment;
import com.talbevia.treasure.ui.fragment.FreeGameContactUsFragment;
import com.talbevia.treasure.ui.fragment.SOSFragment;
import com.talbevia.treasure.ui.fragment.StartARFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

import static com.talbevia.treasure.DashboardTest.sharesScore;
import static com.talbevia.treasure.MenuTest.rows;
import static com.talbevia.treasure.PlayTest.advance;
import static com.talbevia.treasure.PlayTest.answer;
import static com.talbevia.treasure.PlayTest.clickInDialog;
import static com.talbevia.treasure.PlayTest.dialog;
import static com.talbevia.treasure.PlayTest.playFreeToTokenOfChallengeSix;
import static com.talbevia.treasure.PlayTest.playToTokenOfChallengeSix;
import static com.talbevia.treasure.PlayTest.skipPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FinalTest extends AppTest {

    /** The custom game played to challenge six's token screen; its team photo skipped, the final reveal opens. */
    private static ChallengeActivity playToFinalReveal() throws Exception {
        final ChallengeActivity game = playToTokenOfChallengeSix();
        skipPhoto(game);
        // The final reveal appears only once the skip has been handled, so the test waits for it.
        waitUntil(() -> shown(game) instanceof ChallengeFillBlankFinalFragment);
        return game;
    }

    /** The custom game's final reveal answered right: the start AR screen. */
    private static ChallengeActivity playToStartAr() throws Exception {
        final ChallengeActivity game = playToFinalReveal();
        answer(game, "treasure");
        waitUntil(() -> shown(game) instanceof StartARFragment);
        return game;
    }

    /** Clicks the start button of the AR screen and opens the ARActivity it starts, with the camera allowed. */
    private static ARActivity openPortal(ChallengeActivity game) {
        // The button of the AR start screen starts ARActivity for a result, which closePortal
        // hands back to the game.
        click(game, R.id.button);
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(ARActivity.class.getName(), intent.getComponent().getClassName());
        // Granted before the activity is built, so the build does not stop at a permission
        // request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ARActivity.class, intent).setup().get();
    }

    /** Closes the portal through its confirm dialog and hands ARActivity's result back to the game. */
    private static void closePortal(ChallengeActivity game, ARActivity ar) {
        click(ar, R.id.imageButton);
        ConfirmDialogFragment dialog = dialog(ar, ConfirmDialogFragment.class);
        assertEquals("CLOSE PORTAL", ((TextView) dialog.getView().findViewById(R.id.textTitle)).getText().toString());
        clickInDialog(ar, ConfirmDialogFragment.class, R.id.buttonYes);
        assertTrue(ar.isFinishing());
        // Robolectric does not deliver a result between separately built activities, so the test
        // passes ARActivity's result code and data to the game itself.
        shadowOf(game).receiveResult(ar.getIntent(), shadowOf(ar).getResultCode(), shadowOf(ar).getResultIntent());
        idle();
    }

    /** The team names, scores, tokens or times of the leaderboard on screen. */
    private static List<String> leaderboard(ChallengeActivity game, int id) {
        return rows((RecyclerView) game.findViewById(R.id.recyclerView), id);
    }

    @Test
    public void finalRevealShowsTheTokensAndTheRightAnswerSavesTheScoreAndShowsStartAr() throws Exception {
        final ChallengeActivity game = playToTokenOfChallengeSix();
        // Three challenges worth 100 and three worth 150 make 750 before the final reveal.
        assertEquals("750", text(game, R.id.textGameScore));
        skipPhoto(game);
        waitUntil(() -> shown(game) instanceof ChallengeFillBlankFinalFragment);
        assertTrue(game.findViewById(R.id.tokenHintContainer).isShown());
        assertEquals("What did you find?", text(game, R.id.textQuestion));
        assertEquals("300", text(game, R.id.textChallengeScore));
        // In the custom game the final timer already shows one second gone.
        assertEquals("00:14:59", text(game, R.id.textChallengeTimer));

        // Spaces and capitals are ignored: " Treasure " counts as the right answer.
        answer(game, " Treasure ");
        waitUntil(() -> shown(game) instanceof StartARFragment);
        // 750 + 300 = 1050, and the challenge score is cleared once the question is won.
        assertEquals("1050", text(game, R.id.textGameScore));
        assertEquals("", text(game, R.id.textChallengeScore));
        assertEquals("Look around for the treasure", text(game, R.id.photoTitle));
    }

    @Test
    public void closingThePortalShowsTheLeaderboard() throws Exception {
        final ChallengeActivity game = playToStartAr();
        // Read before the portal opens; the leaderboard's time for this team must equal it.
        String gameTime = text(game, R.id.textCountTimer);

        ARActivity ar = openPortal(game);
        // No sensors are registered in this test, so ARActivity shows the image fragment with its
        // two images.
        assertTrue(ar.getFragmentManager().findFragmentById(R.id.container) instanceof ArImageFragment);
        assertEquals(2, ((LinearLayout) ar.findViewById(R.id.containerImages)).getChildCount());
        closePortal(game, ar);
        // The leaderboard comes from a background request, so the test waits until all three teams
        // are listed.
        waitUntil(() -> shown(game) instanceof FinalResultFragment && leaderboard(game, R.id.teamName).size() == 3);
        assertEquals(Arrays.asList("Red Foxes", "Blue Owls"), leaderboard(game, R.id.teamName).subList(0, 2));
        assertEquals(Arrays.asList("1050", "0"), leaderboard(game, R.id.scoretext).subList(0, 2));
        // The team holds six tokens, one for each challenge won.
        assertEquals("6", leaderboard(game, R.id.tokenText).get(0));
        assertEquals(gameTime, leaderboard(game, R.id.timeText).get(0));
        assertEquals("Thanks for playing!", text(game, R.id.title));
    }

    @Test
    public void shareButtonsHandOnTheScoreAndReloadFetchesTheScoresAgain() throws Exception {
        final ChallengeActivity game = playToStartAr();
        closePortal(game, openPortal(game));
        waitUntil(() -> shown(game) instanceof FinalResultFragment);

        sharesScore(game, "1050", "https://www.hunt-games.example/iphone/512.png");
        // Kept so the wait below can tell that the refresh put a new fragment instance in its
        // place.
        final Fragment before = shown(game);
        int requests = server.requests();
        // The time property now points at a bound UDP socket that never replies, so the refresh's
        // time lookup fails while its score request still reaches the server once; the next test's
        // setup sets the property again.
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("treasure.ntp", "127.0.0.1:" + silent.getLocalPort());
            click(game, R.id.imageBtnRefresh);
            waitUntil(() -> shown(game) instanceof FinalResultFragment && shown(game) != before);
            assertEquals(requests + 1, server.requests());
            // The failed lookup must close the latest dialog and report the time error as a toast.
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Time Error : 1", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void wrongFinalAnswersDeductUntilTheScoreEndsTheGame() throws Exception {
        final ChallengeActivity game = playToFinalReveal();
        // A blank answer only shows a toast: no wrong-answer dialog and no deduction.
        answer(game, " ");
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(game, ChallengeWrongFragment.class));
        // Nine wrong answers take 30 each from 300: 270, 240, ... down to 30.
        for (int score = 270; score > 0; score -= 30) {
            answer(game, "silver");
            assertEquals(String.valueOf(score), text(game, R.id.textChallengeScore));
            assertEquals("Wrong answer, you lose 30 points", ((TextView) dialog(game, ChallengeWrongFragment.class)
                    .getView().findViewById(R.id.wrongAnsPoints)).getText().toString());
            clickInDialog(game, ChallengeWrongFragment.class, R.id.buttonTryAgain);
            waitUntil(() -> dialog(game, ChallengeWrongFragment.class) == null);
            assertTrue(shown(game) instanceof ChallengeFillBlankFinalFragment);
        }
        // The tenth brings the score to zero: no dialog opens, the game ends on the leaderboard,
        // and the final question adds nothing to the 750.
        answer(game, "silver");
        assertNull(dialog(game, ChallengeWrongFragment.class));
        waitUntil(() -> shown(game) instanceof FinalResultFragment);
        assertEquals("750", leaderboard(game, R.id.scoretext).get(0));
    }

    @Test
    public void freeGameEndsOnTheThanksScreenAfterThePortalOrWhenTheScoreRunsOut() throws Exception {
        final ChallengeActivity game = playFreeToTokenOfChallengeSix();
        // In the free game, Go on challenge six's token screen opens the final reveal at once,
        // with its timer still at the full 00:15:00.
        click(game, R.id.buttonGo);
        assertTrue(shown(game) instanceof ChallengeFillBlankFinalFragment);
        assertEquals("300", text(game, R.id.textChallengeScore));
        assertEquals("00:15:00", text(game, R.id.textChallengeTimer));
        // The free game's final question accepts a different word from the custom game's.
        answer(game, "crown");
        assertTrue(shown(game) instanceof StartARFragment);
        assertEquals("1050", text(game, R.id.textGameScore));
        closePortal(game, openPortal(game));
        // The free game ends on the contact screen instead of the leaderboard.
        assertTrue(shown(game) instanceof FreeGameContactUsFragment);
        assertEquals("Thanks for playing!", text(game, R.id.title));
        click(game, R.id.buttonCall);
        // Without the phone permission the call button only opens the dialer; once the permission
        // is granted it calls directly.
        Intent call = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550100000", call.getDataString());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(game, R.id.buttonCall);
        call = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100000", call.getDataString());

        final ChallengeActivity other = playFreeToTokenOfChallengeSix();
        click(other, R.id.buttonGo);
        // Nine wrong answers bring the score from 300 to 30; the tenth ends the game with no
        // dialog.
        for (int i = 0; i < 9; i++) {
            answer(other, "silver");
            clickInDialog(other, ChallengeWrongFragment.class, R.id.buttonTryAgain);
        }
        answer(other, "silver");
        assertNull(dialog(other, ChallengeWrongFragment.class));
        assertTrue(shown(other) instanceof FreeGameContactUsFragment);
        // After advance(3600) the contact screen is still shown and no confirm dialog has opened,
        // so the ended game's timers no longer act.
        advance(3600);
        assertTrue(shown(other) instanceof FreeGameContactUsFragment);
        assertNull(dialog(other, ConfirmDialogFragment.class));
    }

    @Test
    public void finalRevealTimerDeductsAndItsTimeoutRevealsTheAnswer() throws Exception {
        final ChallengeActivity game = playToFinalReveal();
        // From 00:14:59, 150 seconds pass the two-minute mark, so one deduction of 30 leaves 270.
        advance(150);
        assertEquals("270", text(game, R.id.textChallengeScore));
        // Thirteen more minutes run past the end of the timer, which opens the SOS screen showing
        // the right answer.
        advance(13 * 60);
        assertTrue(shown(game) instanceof SOSFragment);
        assertEquals("treasure", text(game, R.id.textAnswer));

        // Skipping the team photo after a timed-out final reveal still leads to the AR start
        // screen.
        skipPhoto(game);
        waitUntil(() -> shown(game) instanceof StartARFragment);
    }

    @Test
    public void arCapableDeviceShowsEachImageInTheDirectionOfItsCoordinatesOnceTheCameraIsAllowed() throws Exception {
        final ChallengeActivity game = playToStartAr();
        click(game, R.id.button);
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;

        Application context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With an accelerometer and a magnetometer registered and a camera feature reported, the
        // device can show the compass-based AR fragment.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // The camera is denied at first, so the activity asks for it and leaves its container
        // empty until an answer arrives.
        shadowOf(context).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<ARActivity> portal = Robolectric.buildActivity(ARActivity.class, intent).setup();
        ARActivity ar = portal.get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(ar).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ar.getFragmentManager().findFragmentById(R.id.container));
        // The recreated activity gets the permission answers directly, and the permission state is
        // set to match each answer before it is delivered.
        ar = portal.recreate().get();
        shadowOf(context).denyPermissions(Manifest.permission.CAMERA);
        ar.onRequestPermissionsResult(1341, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Sorry,We cannot proceed without permission!", ShadowToast.getTextOfLatestToast());
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        ar.onRequestPermissionsResult(1341, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // Once the permission is granted, the AR fragment shows one view per image, already laid
        // out to a real width.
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
        // At heading 15 the north item is 15 degrees left of centre, with its centre a quarter of
        // the width from the left edge (within one pixel); the east item, 75 degrees off, is
        // hidden.
        heading(sensors, accelerometer, magnetometer, 15);
        View east = images.getChildAt(0), north = images.getChildAt(1);
        assertEquals(View.INVISIBLE, east.getVisibility());
        assertEquals(View.VISIBLE, north.getVisibility());
        assertEquals(images.getWidth() / 4f, north.getTranslationX() + north.getWidth() / 2f, 1f);
        // At heading 90 the east item is straight ahead and centred at half the width; the north
        // item, 90 degrees off, is hidden.
        heading(sensors, accelerometer, magnetometer, 90);
        assertEquals(View.VISIBLE, east.getVisibility());
        assertEquals(View.INVISIBLE, north.getVisibility());
        assertEquals(images.getWidth() / 2f, east.getTranslationX() + east.getWidth() / 2f, 1f);
        closePortal(game, ar);
    }

    /** An upright phone whose camera faces the given compass heading: gravity along y, the field north and down. */
    private static void heading(SensorManager sensors, Sensor accelerometer, Sensor magnetometer, double degrees) {
        double a = Math.toRadians(degrees);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 9.81f, 0f}).build());
        // For 90 degrees sin is 1 and cos is 0, so the field reads (-20, -40, 0): north lies to
        // the phone's left and the camera faces east. For 0 degrees it reads (0, -40, -20), and
        // the camera faces north.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[]{(float) (-20 * Math.sin(a)), -40f, (float) (-20 * Math.cos(a))}).build());
        // Drains the looper so the image views have been moved before the assertions.
        idle();
    }
}
