/*
 * Base of the Robolectric UI tests. Before each test it starts the game API server and the SNTP
 * time server and points the app at them through the treasure.api.url and treasure.ntp system
 * properties; after each test it stops both. Its helpers act as a user would: they click only
 * views that are shown, then drain the main looper so the click's posted work has run, and
 * waitUntil polls for the results of background requests.
 */
package com.talbevia.treasure;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.talbevia.treasure.stubs.GameServer;
import com.talbevia.treasure.stubs.SntpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in game and time servers for each test and drives the UI as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so each test after the first asks for the ports the previous test's servers
     * reported, and the addresses put into the properties stay the same across tests; the first
     * test passes 0, the field default.
     */
    private static int apiPort, ntpPort;
    protected GameServer server;
    private SntpServer ntp;

    @Before
    public void startHost() throws Exception {
        // Every media source the app plays reports a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        server = GameServer.start(apiPort);
        ntp = SntpServer.start(ntpPort);
        apiPort = server.port();
        ntpPort = ntp.port();
        // HTTP.BASE_URL reads this property and uses a fixed default address only when it is
        // unset.
        System.setProperty("treasure.api.url", "http://127.0.0.1:" + apiPort + "/");
        System.setProperty("treasure.ntp", "127.0.0.1:" + ntpPort);
    }

    @After
    public void stopHost() {
        server.stop();
        ntp.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background work (AsyncTasks) goes on. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) return;
            // The condition is checked before the deadline, so a condition that turns true on the
            // last pass still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Clicking a hidden view fails the test instead of firing a listener that no user could
        // reach.
        assertTrue("not visible: " + activity.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity shows in its fragment container. */
    protected static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }
}
