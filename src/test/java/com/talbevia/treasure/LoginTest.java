/*
 * Logs in to custom and free games from the home screen and checks where each login lands and
 * which errors it shows. The static helpers customLogin and freeLogin fill the form, press login,
 * wait for the home activity to finish and build the ChallengeActivity from the intent it started;
 * other test classes call them to reach a game. The last controller built is kept in the shared
 * static field opened, so a later test can destroy it. The tests also cover form checks that send
 * no request and the error toasts the server's replies bring.
 */
package com.talbevia.treasure;

import android.widget.ListView;
import android.widget.TextView;

import com.talbevia.treasure.data.PreferenceData;
import com.talbevia.treasure.request.RequestFreeGameCodeLogin;
import com.talbevia.treasure.ui.activity.ChallengeActivity;
import com.talbevia.treasure.ui.activity.HomeActivity;
import com.talbevia.treasure.ui.fragment.CustomGameFragment;
import com.talbevia.treasure.ui.fragment.FreeGameCodeFragment;
import com.talbevia.treasure.ui.fragment.MemberLoginFragment;
import com.talbevia.treasure.ui.fragment.WelcomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /** Logs in to the custom game from the home screen and opens the ChallengeActivity it starts. */
    static ChallengeActivity customLogin(String code, String email) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonCustomGame);
        type(home, R.id.editCode, code);
        type(home, R.id.editAnswer, email);
        return login(home);
    }

    /** Logs in to the free game FREE1 from the home screen and opens the ChallengeActivity it starts. */
    static ChallengeActivity freeLogin() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonFreeGame);
        ListView list = freeGames(home, "walker@example.com");
        // The free login always picks the first listed game, row 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        return login(home);
    }

    /** On the free game form: logs in with that email and lays out the list of games it shows. */
    private static ListView freeGames(final HomeActivity home, String email) throws Exception {
        type(home, R.id.editAnswer, email);
        click(home, R.id.buttonLogin);
        // The list exists only once the login reply has put the list of games on screen, so the
        // test polls for it.
        waitUntil(() -> home.findViewById(R.id.listFreeGames) != null);
        ListView list = (ListView) home.findViewById(R.id.listFreeGames);
        // measure(0, 0) passes UNSPECIFIED for both sides; together with the 1000 by 2000 layout
        // this makes the ListView create its row views, which getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** The ChallengeActivity the last login opened, to end it as the system does once it finishes. */
    static ActivityController<ChallengeActivity> opened;

    /** Login on the form shown: opens the ChallengeActivity the home screen starts as it finishes. */
    private static ChallengeActivity login(final HomeActivity home) throws Exception {
        click(home, R.id.buttonLogin);
        // The home screen finishes as it starts the game, so its finishing marks that the login
        // went through.
        waitUntil(() -> home.isFinishing());
        // getNextStartedActivity consumes the started intent and setup() runs the game activity up
        // to resumed; the new controller replaces whatever opened held before.
        opened = Robolectric.buildActivity(ChallengeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        return opened.get();
    }

    @Test
    public void customGameOpensWelcomeForThePlayerAndTheDashboardForAMember() throws Exception {
        // Same game code, two emails: the player's address lands on the welcome screen with a game
        // access token stored, while the other address lands on the member login.
        ChallengeActivity player = customLogin("TREASURE1", "fox.player@example.com");
        assertTrue(shown(player) instanceof WelcomeFragment);
        assertEquals("Welcome, explorers!", text(player, R.id.textTitle));
        assertNotNull(new PreferenceData(player).getGameAccessToken());

        ChallengeActivity member = customLogin("TREASURE1", "fox.anna@example.com");
        assertTrue(shown(member) instanceof MemberLoginFragment);
    }

    @Test
    public void customGameFormChecksItsFieldsAndShowsTheServersError() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonCustomGame);
        type(home, R.id.editAnswer, "fox.player@example.com");
        home.findViewById(R.id.buttonLogin).performClick();
        // With the code left empty only the code field's container gets an animation; the valid
        // email's container gets none.
        assertNotNull(home.findViewById(R.id.containerCode).getAnimation());
        assertNull(home.findViewById(R.id.containerEmail).getAnimation());

        type(home, R.id.editCode, "TREASURE1");
        type(home, R.id.editAnswer, "not-an-email");
        home.findViewById(R.id.buttonLogin).performClick();
        // A malformed email animates its container, and neither failed check has sent a request,
        // so the count is still 0.
        assertNotNull(home.findViewById(R.id.containerEmail).getAnimation());
        assertEquals(0, server.requests());

        type(home, R.id.editCode, "NOSUCHGAME");
        type(home, R.id.editAnswer, "fox.player@example.com");
        click(home, R.id.buttonLogin);
        // The server's error comes back later, so the test waits for a toast; the form stays and
        // nothing is started.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid game code", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof CustomGameFragment);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void freeGameListsGamesFillsTheCodeAndOpensTheWelcome() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonFreeGame);
        type(home, R.id.editAnswer, "bad email");
        home.findViewById(R.id.buttonLogin).performClick();
        assertNotNull(home.findViewById(R.id.containerEmail).getAnimation());

        ListView list = freeGames(home, "walker@example.com");
        // Sends a free game login by hand with the stored user id and the game id 999, to see the
        // error toast while the listed games stay.
        new RequestFreeGameCodeLogin(home, home).request(new PreferenceData(home).getUserId(), "999");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid game id", ShadowToast.getTextOfLatestToast());
        assertEquals("Old Town Walk", ((TextView) list.getChildAt(0).findViewById(R.id.textGameName)).getText().toString());
        // The free login has left the free game flag set in the preferences.
        assertTrue(new PreferenceData(home).isFreeGame());

        // Tapping the first row opens the code form with that game's code, FREE1, already filled
        // in.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertTrue(shown(home) instanceof FreeGameCodeFragment);
        assertEquals("FREE1", text(home, R.id.editCode));
        ChallengeActivity game = login(home);
        assertTrue(shown(game) instanceof WelcomeFragment);
    }
}
