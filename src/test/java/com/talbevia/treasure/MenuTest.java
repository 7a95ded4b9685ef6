/*
 * Opens the in-game menu and the screens behind its buttons (token gallery, photo gallery, team
 * photo, team score, team list), plus the home and back buttons, checking the views each shows.
 * Game states come from PlayTest's static helpers, which reach them through real logins and play.
 * menuScreen reads the fragment in the menu's container, menuShown tells the bare menu from a menu
 * screen laid over it, and rows lays a list out so its row texts can be compared with expected
 * lists. The last test also destroys the game controller LoginTest kept.
 */
package com.talbevia.treasure;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevia.treasure.ui.activity.ChallengeActivity;
import com.talbevia.treasure.ui.activity.HomeActivity;
import com.talbevia.treasure.ui.fragment.ChallengeTokenFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.ui.fragment.GalleryFragment;
import com.talbevia.treasure.ui.fragment.GameScoreFragment;
import com.talbevia.treasure.ui.fragment.StartGameFragment;
import com.talbevia.treasure.ui.fragment.TeamListFragment;
import com.talbevia.treasure.ui.fragment.TeamMembersListFragment;
import com.talbevia.treasure.ui.fragment.TeamPhotoFragment;
import com.talbevia.treasure.ui.fragment.TokenGalleryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talbevia.treasure.PlayTest.advance;
import static com.talbevia.treasure.PlayTest.clickInDialog;
import static com.talbevia.treasure.PlayTest.customWelcome;
import static com.talbevia.treasure.PlayTest.dialog;
import static com.talbevia.treasure.PlayTest.freeWelcome;
import static com.talbevia.treasure.PlayTest.playToTokenOf;
import static com.talbevia.treasure.PlayTest.startGame;
import static com.talbevia.treasure.PlayTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTest {

    /**
     * The fragment placed in the menu's own container, or null if none is.
     */
    static Fragment menuScreen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentMenuContainer);
    }

    static boolean menuShown(Activity activity) {
        // True when the menu is visible and no menu screen covers it; any menu screen showing
        // makes this false.
        return activity.findViewById(R.id.menuContainer).isShown() && !activity.findViewById(R.id.fragmentMenuContainer).isShown();
    }

    /** Lays the list out and returns the text of view `id` in each row. */
    static List<String> rows(ViewGroup list, int id) {
        // Exact specs of 1000 by 4000 make the list bind its rows; only rows that fit in 4000 px
        // become children and get read, and each must hold a TextView with that id.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void menuShowsTokensPhotosAndTeamScoreAndTheDownArrowClosesIt() throws Exception {
        // On the first challenge's token screen, with one token won and 100 points.
        final ChallengeActivity game = playToTokenOf(2);

        click(game, R.id.buttonMenu);
        assertTrue(menuShown(game));
        // Opening the menu hides the game's fragment container.
        assertFalse(game.findViewById(R.id.fragmentContainer).isShown());

        click(game, R.id.buttonTokenGallery);
        TokenGalleryFragment tokens = (TokenGalleryFragment) menuScreen(game);
        assertTrue(tokens.getView().isShown());
        assertEquals("Tokens gained", ((TextView) tokens.getView().findViewById(R.id.tokenTitle)).getText().toString());
        // Glide tags each ImageView it loads an image into.
        assertNotNull(tokens.getView().findViewById(R.id.tokenImage1).getTag());
        // Only the first token slot has an image loaded, since only one token has been won so far.
        assertNull(tokens.getView().findViewById(R.id.tokenImage2).getTag());
        // Back closes the token gallery and leaves the bare menu.
        game.onBackPressed();
        idle();
        assertTrue(menuShown(game));

        click(game, R.id.buttonPhotoGallery);
        // With no photo saved yet, the gallery button only shows a toast and the menu stays.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Gallery is empty!", ShadowToast.getTextOfLatestToast());
        assertTrue(menuShown(game));

        click(game, R.id.buttonTakePhoto);
        assertTrue(menuScreen(game) instanceof TeamPhotoFragment);
        // The save finishes later, so the test waits until the photo screen gives way to the menu;
        // the gallery then holds that one photo.
        takePhoto(game);
        click(game, R.id.buttonSave);
        waitUntil(() -> menuShown(game));
        click(game, R.id.buttonPhotoGallery);
        final GalleryFragment gallery = (GalleryFragment) menuScreen(game);
        final RecyclerView photos = (RecyclerView) gallery.getView().findViewById(R.id.recyclerView);
        // The adapter is set only once the photos have loaded.
        waitUntil(() -> photos.getAdapter() != null);
        assertEquals(1, photos.getAdapter().getItemCount());
        assertTrue(photos.isShown());
        game.onBackPressed();
        idle();
        assertTrue(menuShown(game));

        click(game, R.id.buttonTeamScore);
        // Waits for both the score screen and its filled list, since the fragment shows before its
        // data.
        waitUntil(() -> menuScreen(game) instanceof GameScoreFragment
                && ((RecyclerView) menuScreen(game).getView().findViewById(R.id.recyclerView)).getAdapter() != null);
        final GameScoreFragment score = (GameScoreFragment) menuScreen(game);
        RecyclerView board = (RecyclerView) score.getView().findViewById(R.id.recyclerView);
        assertTrue(board.isShown());
        // Teams come in the order Red Foxes, Blue Owls, Green Bears, and only the first has a
        // score and a token.
        assertEquals(Arrays.asList("Red Foxes", "Blue Owls", "Green Bears"), rows(board, R.id.teamName));
        assertEquals(Arrays.asList("100", "0", "0"), rows(board, R.id.scoretext));
        assertEquals(Arrays.asList("1", "0", "0"), rows(board, R.id.tokenText));
        // Any first-row time of the form 01:5m:ss, such as 01:57:12, passes, so the exact seconds
        // spent in play do not matter.
        assertTrue(rows(board, R.id.timeText).get(0).matches("01:5\\d:\\d\\d"));

        // Refresh puts a new score fragment in place, so the wait checks that the fragment is no
        // longer the old one and that its list is filled.
        score.getView().findViewById(R.id.imageBtnRefresh).performClick();
        waitUntil(() -> menuScreen(game) != score
                && ((RecyclerView) menuScreen(game).getView().findViewById(R.id.recyclerView)).getAdapter() != null);
        assertTrue(menuScreen(game) instanceof GameScoreFragment);
        menuScreen(game).getView().findViewById(R.id.buttonBack).performClick();
        idle();
        assertTrue(menuShown(game));

        // The down arrow hides the menu and shows the game screen again, still on the token
        // screen.
        click(game, R.id.buttonDownarrow);
        assertFalse(game.findViewById(R.id.menuContainer).isShown());
        assertTrue(game.findViewById(R.id.fragmentContainer).isShown());
        assertTrue(shown(game) instanceof ChallengeTokenFragment);
    }

    @Test
    public void teamButtonListsTheTeamsAndATeamsMembers() throws Exception {
        final ChallengeActivity game = customWelcome();
        // Two Next presses go from the welcome screen through the rules to the start screen.
        click(game, R.id.buttonNext);
        click(game, R.id.buttonNext);
        assertTrue(shown(game) instanceof StartGameFragment);

        click(game, R.id.buttonTeam);
        assertTrue(shown(game) instanceof TeamListFragment);
        // The team list uses the listFreeGames list id and each row's textGameName view.
        ListView list = (ListView) game.findViewById(R.id.listFreeGames);
        assertEquals(Arrays.asList("Red Foxes", "Blue Owls", "Green Bears"), rows(list, R.id.textGameName));

        // Row 1 is Blue Owls, whose two members are then listed.
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        assertTrue(shown(game) instanceof TeamMembersListFragment);
        assertEquals(Arrays.asList("owl.player@example.com", "owl.cara@example.com"),
                rows((ListView) game.findViewById(R.id.listFreeGames), R.id.textGameName));

        // Each footer press steps back one level: from members to teams, then from teams to the
        // start screen.
        click(game, R.id.footerButton);
        assertTrue(shown(game) instanceof TeamListFragment);
        click(game, R.id.footerButton);
        assertTrue(shown(game) instanceof StartGameFragment);
    }

    @Test
    public void freeGameHomeButtonAsksAndYesGoesHome() throws Exception {
        final ChallengeActivity game = startGame(freeWelcome());
        // In the free game the home button asks for confirmation before leaving.
        click(game, R.id.buttonHome);
        ConfirmDialogFragment dialog = dialog(game, ConfirmDialogFragment.class);
        assertEquals("Exit free game?", ((TextView) dialog.getView().findViewById(R.id.textContent)).getText().toString());
        // Yes starts the home activity and finishes the game.
        clickInDialog(game, ConfirmDialogFragment.class, R.id.buttonYes);
        assertEquals(HomeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void backTwiceLeavesForTheHomeScreen() throws Exception {
        final ChallengeActivity game = startGame(freeWelcome());
        // A first back press only shows a toast and starts nothing.
        game.onBackPressed();
        idle();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(game.isFinishing());

        // The second press starts the home activity and finishes the game.
        game.onBackPressed();
        idle();
        Intent home = shadowOf(game).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(game.isFinishing());
        // Destroys the ChallengeActivity controller LoginTest kept, then runs the main looper an
        // hour forward with that activity gone.
        LoginTest.opened.destroy();
        advance(3600);
    }
}
