/*
 * Drives the home screen and the demo screen through Robolectric as a user would, checking which
 * fragment each button brings up and when each activity finishes. The first test records a shadow
 * for every MediaPlayer the home activity creates, then walks the custom and free game forms and
 * the double back press that exits. The second follows the intent the demo button starts into the
 * demo activity and pages through all of its pager's pages. Clicks, idling and reading the shown
 * fragment come from the AppTest base class.
 */
package com.talbevia.treasure;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talbevia.treasure.ui.activity.DemoActivity;
import com.talbevia.treasure.ui.activity.HomeActivity;
import com.talbevia.treasure.ui.fragment.CustomGameFragment;
import com.talbevia.treasure.ui.fragment.FreeGameLoginFragment;
import com.talbevia.treasure.ui.fragment.HomeFragment;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    @Test
    public void startShowsHomeFormsAndExitsOnDoubleBack() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener runs for each MediaPlayer created from here on, so it must be set before
        // the activity is built; the list fills in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(shown(home) instanceof HomeFragment);
        // Opening the home screen creates exactly two players.
        assertEquals(2, players.size());

        click(home, R.id.buttonCustomGame);
        assertTrue(shown(home) instanceof CustomGameFragment);
        // Leaving for the custom game form leaves the second player in END, the state a released
        // player has.
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        click(home, R.id.buttonHome);
        assertTrue(shown(home) instanceof HomeFragment);
        click(home, R.id.buttonFreeGame);
        assertTrue(shown(home) instanceof FreeGameLoginFragment);
        // Back from the free game form returns to the home form.
        home.onBackPressed();
        idle();
        assertTrue(shown(home) instanceof HomeFragment);

        // On the home form the first back press only shows the exit toast; the next one finishes
        // the activity.
        home.onBackPressed();
        assertEquals(home.getString(R.string.message_exit_message), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void demoPagesThroughNineImagesAndGotItCloses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonDemo);
        // getNextStartedActivity hands back the intent the demo button started, and that intent
        // builds the demo activity below.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DemoActivity.class.getName(), intent.getComponent().getClassName());

        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) demo.findViewById(R.id.pager);
        CirclePageIndicator indicator = (CirclePageIndicator) demo.findViewById(R.id.circularIndicator);
        assertEquals(9, pager.getAdapter().getCount());
        View gotIt = null;
        // Only the last page, index 8, shows the Got it button; pages 0 to 7 must keep it hidden.
        for (int page = 0; page < 9; page++) {
            pager.setCurrentItem(page, false);
            idle();
            // Asks the adapter for this page's fragment and finds its button, so after the loop
            // gotIt is page 8's button.
            gotIt = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.gotItButton);
            assertEquals(page == 8, gotIt.isShown());
        }
        assertTrue(indicator.isShown());
        gotIt.performClick();
        assertTrue(demo.isFinishing());
    }
}
