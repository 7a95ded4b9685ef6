/*
 * Ports are set as system properties before HomeActivity is built; print then walks shown views
 * depth first, naming those whose id's top byte is 0x7f, with any TextView text.
 */
package com.talbevia.treasure.stubs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevia.treasure.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

// Start command (README): starts the stand-in game server and NTP responder on free loopback ports, points the app
// at them, launches HomeActivity in Robolectric (the app's host here) and prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        GameServer server = GameServer.start(0);
        SntpServer ntp = SntpServer.start(0);
        System.setProperty("treasure.api.url", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("treasure.ntp", "127.0.0.1:" + ntp.port());
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        System.out.println("Started " + home.getClass().getSimpleName() + "; game server on port " + server.port()
                + ", NTP on port " + ntp.port() + ". The screen shows:");
        print(home.getWindow().getDecorView(), "  ");
        server.stop();
        ntp.stop();
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) return;
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId()) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
