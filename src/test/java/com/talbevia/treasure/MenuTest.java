package com.talbevia.treasure;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talbevia.treasure.ui.activity.ChallengeActivity;
import com.talbevia.treasure.ui.activity.HomeActivity;
import com.talbevia.treasure.ui.fragment.ChallengeRadioFragment;
import com.talbevia.treasure.ui.fragment.ChallengeTokenFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.ui.fragment.GalleryFragment;
import com.talbevia.treasure.ui.fragment.GameOverviewFragment;
import com.talbevia.treasure.ui.fragment.GameScoreFragment;
import com.talbevia.treasure.ui.fragment.StartGameFragment;
import com.talbevia.treasure.ui.fragment.TeamListFragment;
import com.talbevia.treasure.ui.fragment.TeamMembersListFragment;
import com.talbevia.treasure.ui.fragment.TeamPhotoFragment;
import com.talbevia.treasure.ui.fragment.TokenGalleryFragment;
import com.zoondia.cam.activity.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talbevia.treasure.LoginTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTest {

    /** Logs in to the custom game and goes through welcome, rules and the start dialog's Yes. */
    static ChallengeActivity loginAndStart(String code, String email) throws Exception {
        grantPermissions();
        final ChallengeActivity game = LoginTest.customLogin(code, email);
        click(game, R.id.buttonNext);
        click(game, R.id.buttonNext);
        click(game, R.id.buttonNext);
        dialogButton(game, R.id.buttonYes);
        return game;
    }

    /** Starts a new custom game and waits for its overview. */
    static ChallengeActivity startCustomGame(String code, String email) throws Exception {
        final ChallengeActivity game = loginAndStart(code, email);
        waitUntil(() -> shown(game) instanceof GameOverviewFragment);
        return game;
    }

    static void grantPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /** Answers the overview, skips the walk to the spot and starts challenge 1 (the play-through is covered by PlayTest). */
    static void startChallengeOne(final ChallengeActivity game) throws Exception {
        type(game, R.id.editAnswer, "north");
        click(game, R.id.buttonSubmit);
        click(game, R.id.buttonSkip);
        click(game, R.id.buttonGo);
        waitUntil(() -> shown(game) instanceof ChallengeRadioFragment);
    }

    /** Picks an option of the quiz on screen and submits it. */
    static void answer(ChallengeActivity game, String option) {
        RadioGroup group = (RadioGroup) game.findViewById(R.id.radioChallenge);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(option)) {
                button.performClick();
            }
        }
        click(game, R.id.buttonGo);
    }

    /** Wins challenge 1 and waits until the saved score shows (the play-through is covered by PlayTest). */
    static void winChallengeOne(final ChallengeActivity game) throws Exception {
        startChallengeOne(game);
        answer(game, "Four");
        waitUntil(() -> shown(game) instanceof ChallengeTokenFragment && "100".equals(text(game, R.id.textGameScore)));
    }

    static void dialogButton(FragmentActivity activity, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialogFragment && fragment.isAdded()) {
                fragment.getView().findViewById(id).performClick();
                idle();
                return;
            }
        }
        fail("no dialog");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Fragment menuScreen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentMenuContainer);
    }

    static boolean menuShown(Activity activity) {
        return activity.findViewById(R.id.menuContainer).isShown() && !activity.findViewById(R.id.fragmentMenuContainer).isShown();
    }

    /** Lays the list out and returns the text of view `id` in each row. */
    static List<String> rows(ViewGroup list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Runs the camera stand-in for the pending camera request and hands its photo back. */
    static void takePhoto(Activity activity) {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        Activity cam = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        shadowOf(activity).receiveResult(camera.intent, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        idle();
    }

    @Test
    public void menuShowsTokensPhotosAndTeamScoreAndTheDownArrowClosesIt() throws Exception {
        final ChallengeActivity game = startCustomGame("TREASURE1", "fox.player@example.com");
        winChallengeOne(game);

        click(game, R.id.buttonMenu);
        assertTrue(menuShown(game));
        assertFalse(game.findViewById(R.id.fragmentContainer).isShown());

        click(game, R.id.buttonTokenGallery);
        TokenGalleryFragment tokens = (TokenGalleryFragment) menuScreen(game);
        assertTrue(tokens.getView().isShown());
        assertEquals("Tokens gained", ((TextView) tokens.getView().findViewById(R.id.tokenTitle)).getText().toString());
        // Glide tags each ImageView it loads an image into.
        assertNotNull(tokens.getView().findViewById(R.id.tokenImage1).getTag());
        assertNull(tokens.getView().findViewById(R.id.tokenImage2).getTag());
        game.onBackPressed();
        idle();
        assertTrue(menuShown(game));

        click(game, R.id.buttonPhotoGallery);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Gallery is empty!", ShadowToast.getTextOfLatestToast());
        assertTrue(menuShown(game));

        click(game, R.id.buttonTakePhoto);
        assertTrue(menuScreen(game) instanceof TeamPhotoFragment);
        takePhoto(game);
        click(game, R.id.buttonSave);
        waitUntil(() -> menuShown(game));
        click(game, R.id.buttonPhotoGallery);
        final GalleryFragment gallery = (GalleryFragment) menuScreen(game);
        final RecyclerView photos = (RecyclerView) gallery.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> photos.getAdapter() != null);
        assertEquals(1, photos.getAdapter().getItemCount());
        assertTrue(photos.isShown());
        game.onBackPressed();
        idle();
        assertTrue(menuShown(game));

        click(game, R.id.buttonTeamScore);
        waitUntil(() -> menuScreen(game) instanceof GameScoreFragment
                && ((RecyclerView) menuScreen(game).getView().findViewById(R.id.recyclerView)).getAdapter() != null);
        final GameScoreFragment score = (GameScoreFragment) menuScreen(game);
        RecyclerView board = (RecyclerView) score.getView().findViewById(R.id.recyclerView);
        assertTrue(board.isShown());
        assertEquals(Arrays.asList("Red Foxes", "Blue Owls", "Green Bears"), rows(board, R.id.teamName));
        assertEquals(Arrays.asList("100", "0", "0"), rows(board, R.id.scoretext));
        assertEquals(Arrays.asList("1", "0", "0"), rows(board, R.id.tokenText));
        assertTrue(rows(board, R.id.timeText).get(0).matches("01:5\\d:\\d\\d"));

        score.getView().findViewById(R.id.imageBtnRefresh).performClick();
        waitUntil(() -> menuScreen(game) != score
                && ((RecyclerView) menuScreen(game).getView().findViewById(R.id.recyclerView)).getAdapter() != null);
        assertTrue(menuScreen(game) instanceof GameScoreFragment);
        menuScreen(game).getView().findViewById(R.id.buttonBack).performClick();
        idle();
        assertTrue(menuShown(game));

        click(game, R.id.buttonDownarrow);
        assertFalse(game.findViewById(R.id.menuContainer).isShown());
        assertTrue(game.findViewById(R.id.fragmentContainer).isShown());
        assertTrue(shown(game) instanceof ChallengeTokenFragment);
    }

    @Test
    public void teamButtonListsTheTeamsAndATeamsMembers() throws Exception {
        final ChallengeActivity game = LoginTest.customLogin("TREASURE1", "fox.player@example.com");
        click(game, R.id.buttonNext);
        click(game, R.id.buttonNext);
        assertTrue(shown(game) instanceof StartGameFragment);

        click(game, R.id.buttonTeam);
        assertTrue(shown(game) instanceof TeamListFragment);
        ListView list = (ListView) game.findViewById(R.id.listFreeGames);
        assertEquals(Arrays.asList("Red Foxes", "Blue Owls", "Green Bears"), rows(list, R.id.textGameName));

        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        assertTrue(shown(game) instanceof TeamMembersListFragment);
        assertEquals(Arrays.asList("owl.player@example.com", "owl.cara@example.com"),
                rows((ListView) game.findViewById(R.id.listFreeGames), R.id.textGameName));

        click(game, R.id.footerButton);
        assertTrue(shown(game) instanceof TeamListFragment);
        click(game, R.id.footerButton);
        assertTrue(shown(game) instanceof StartGameFragment);
    }

    @Test
    public void freeGameHomeButtonAsksAndYesGoesHome() throws Exception {
        final ChallengeActivity game = startFreeGame();
        click(game, R.id.buttonHome);
        ConfirmDialogFragment dialog = null;
        for (Fragment fragment : game.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialogFragment) {
                dialog = (ConfirmDialogFragment) fragment;
            }
        }
        assertEquals("Exit free game?", ((TextView) dialog.getView().findViewById(R.id.textContent)).getText().toString());
        dialogButton(game, R.id.buttonYes);
        assertEquals(HomeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void backTwiceLeavesForTheHomeScreen() throws Exception {
        final ChallengeActivity game = startFreeGame();
        game.onBackPressed();
        idle();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(game.isFinishing());

        game.onBackPressed();
        idle();
        Intent home = shadowOf(game).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    /** Logs in to free game FREE1 and starts it (the free login is covered by LoginTest). */
    private static ChallengeActivity startFreeGame() throws Exception {
        grantPermissions();
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonFreeGame);
        type(home, R.id.editAnswer, "walker@example.com");
        click(home, R.id.buttonLogin);
        waitUntil(() -> home.findViewById(R.id.listFreeGames) != null);
        ListView list = (ListView) home.findViewById(R.id.listFreeGames);
        rows(list, R.id.textGameName);
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        click(home, R.id.buttonLogin);
        waitUntil(() -> home.isFinishing());
        final ChallengeActivity game = Robolectric.buildActivity(ChallengeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        click(game, R.id.buttonNext);
        click(game, R.id.buttonNext);
        click(game, R.id.buttonNext);
        dialogButton(game, R.id.buttonYes);
        waitUntil(() -> shown(game) instanceof GameOverviewFragment);
        return game;
    }
}
