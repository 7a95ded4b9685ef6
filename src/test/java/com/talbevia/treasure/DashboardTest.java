/*
 * Checks what a second team member sees after logging in with the team's code while another device
 * plays, and what the playing device sees when it logs in again. The member's dashboard shows the
 * game timer and score, and its checkboxes toggle panels for the team list, the leaderboard and
 * the won tokens; reload fetches the latest state. Logging in again must reopen the game where it
 * stood: the running challenge with its time and score left, the SOS screen, or the token screen.
 */
package com.talbevia.treasure;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talbevia.treasure.ui.activity.ChallengeActivity;
import com.talbevia.treasure.ui.fragment.ChallengeRadioFragment;
import com.talbevia.treasure.ui.fragment.ChallengeTokenFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWrongFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.ui.fragment.GalleryFragment;
import com.talbevia.treasure.ui.fragment.MemberLoginFragment;
import com.talbevia.treasure.ui.fragment.SOSFragment;
import com.talbevia.treasure.ui.fragment.TeamPhotoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.talbevia.treasure.LoginTest.customLogin;
import static com.talbevia.treasure.MenuTest.menuScreen;
import static com.talbevia.treasure.MenuTest.rows;
import static com.talbevia.treasure.PlayTest.answer;
import static com.talbevia.treasure.PlayTest.clickInDialog;
import static com.talbevia.treasure.PlayTest.confirmStart;
import static com.talbevia.treasure.PlayTest.customWelcome;
import static com.talbevia.treasure.PlayTest.playOnTo;
import static com.talbevia.treasure.PlayTest.playToChallenge;
import static com.talbevia.treasure.PlayTest.playToOverview;
import static com.talbevia.treasure.PlayTest.playToTokenOf;
import static com.talbevia.treasure.PlayTest.takePhoto;
import static com.talbevia.treasure.PlayTest.win;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTest {

    /**
     * Clicks as a user does and drains the looper, so the panel has been shown or hidden before
     * the next assertion.
     */
    private static void check(ChallengeActivity member, int id) {
        ((CheckBox) member.findViewById(id)).performClick();
        idle();
    }

    /** The playing device logs in again and confirms the start: the game resumes where it was. */
    private static ChallengeActivity loginAgain() throws Exception {
        ChallengeActivity game = customWelcome();
        confirmStart(game);
        return game;
    }

    /** The Facebook and Twitter buttons send the team score; Facebook's text ends with that image link. */
    static void sharesScore(ChallengeActivity game, String score, String image) {
        // Both intents carry the same text with the score; only the first adds the image link on
        // its own line, and only the second is addressed to one app package.
        String text = "We found the National Treasure!\n Check out our score: " + score;
        click(game, R.id.imageButtonFb);
        // Each read takes the started activity off the shadow's queue, so the second read sees
        // only the second button's intent.
        Intent facebook = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals(text + "\n" + image, facebook.getStringExtra(Intent.EXTRA_TEXT));

        click(game, R.id.imageButtonTwitter);
        Intent twitter = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, twitter.getAction());
        assertEquals("com.twitter.android", twitter.getPackage());
        assertEquals(text, twitter.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void memberDashboardShowsTeamLeaderboardAndTokensAndReloadRefreshesThem() throws Exception {
        final ChallengeActivity player = playToOverview();
        // The member logs in while the other device is at the overview, and lands on the member
        // screen rather than in the game.
        final ChallengeActivity member = customLogin("TREASURE1", "fox.anna@example.com");
        assertTrue(shown(member) instanceof MemberLoginFragment);
        waitUntil(() -> !text(member, R.id.textCountTimer).isEmpty());
        // The game timer reads between 01:50:00 and 01:59:59, and the team has scored nothing yet.
        assertTrue(text(member, R.id.textCountTimer).matches("01:5\\d:\\d\\d"));
        assertEquals("0", text(member, R.id.textGameScore));

        check(member, R.id.chkBoxTeam);
        RecyclerView team = (RecyclerView) member.findViewById(R.id.recyclerViewTeamMember);
        assertTrue(team.isShown());
        // The team list shows the playing device's account first and then the member's.
        assertEquals(Arrays.asList("fox.player@example.com", "fox.anna@example.com"), rows(team, R.id.textGameName));
        // Each panel is toggled off again before the next one is opened.
        check(member, R.id.chkBoxTeam);

        check(member, R.id.chkBoxToken);
        assertTrue(member.findViewById(R.id.container).isShown());
        // No token has been won yet, so the first token image carries no tag.
        assertNull(member.findViewById(R.id.tokenImage1).getTag());
        check(member, R.id.chkBoxToken);

        playOnTo(player, 2);
        win(player, 2);
        // Reloading picks up the player's win: 100 points, and a challenge timer under ten
        // minutes.
        click(member, R.id.reloadChallenge);
        waitUntil(() -> "100".equals(text(member, R.id.textGameScore)));
        assertTrue(text(member, R.id.textChallengeTimer).matches("00:0\\d:\\d\\d"));

        check(member, R.id.chkBoxLeader);
        final RecyclerView board = (RecyclerView) member.findViewById(R.id.recyclerViewLeaderBoard);
        // The leaderboard comes from a background request, so the test waits for its adapter.
        waitUntil(() -> board.getAdapter() != null);
        assertTrue(board.isShown());
        // Three teams are listed, the member's own first with its 100 points and one token.
        assertEquals(Arrays.asList("Red Foxes", "Blue Owls", "Green Bears"), rows(board, R.id.teamName));
        assertEquals(Arrays.asList("100", "0", "0"), rows(board, R.id.scoretext));
        assertEquals(Arrays.asList("1", "0", "0"), rows(board, R.id.tokenText));
        check(member, R.id.chkBoxLeader);

        check(member, R.id.chkBoxToken);
        // After the win only the first token image is tagged, so exactly one token shows as won.
        assertNotNull(member.findViewById(R.id.tokenImage1).getTag());
        assertNull(member.findViewById(R.id.tokenImage2).getTag());
    }

    @Test
    public void memberTakesAPhotoAndSeesItInTheGallery() throws Exception {
        final ChallengeActivity member = customLogin("TREASURE1", "fox.anna@example.com");
        click(member, R.id.imgBtnPhotoGallery);
        // With no photos yet, the gallery button only shows a toast and leaves the member screen
        // in view.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Gallery is empty!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(member).getView().isShown());

        click(member, R.id.imgBtnTakePhoto);
        assertTrue(menuScreen(member) instanceof TeamPhotoFragment);
        takePhoto(member);
        // Saving finishes in the background; then the member screen is back and the menu container
        // is hidden.
        click(member, R.id.buttonSave);
        waitUntil(() -> shown(member).getView().isShown());
        assertFalse(member.findViewById(R.id.fragmentMenuContainer).isShown());

        click(member, R.id.imgBtnPhotoGallery);
        final GalleryFragment gallery = (GalleryFragment) menuScreen(member);
        final RecyclerView photos = (RecyclerView) gallery.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> photos.getAdapter() != null);
        // The saved photo is the gallery's single item.
        assertEquals(1, photos.getAdapter().getItemCount());
        assertTrue(photos.isShown());
        member.onBackPressed();
        idle();
        assertTrue(shown(member).getView().isShown());
    }

    @Test
    public void shareButtonsSendTheTeamScore() throws Exception {
        // Before any win the member's dashboard shares a score of 0.
        sharesScore(customLogin("TREASURE1", "fox.anna@example.com"), "0", "https://media.example/iphone/512.png");
    }

    @Test
    public void loggingInAgainReopensTheChallengeWithTheTimeLeftOnIt() throws Exception {
        final ChallengeActivity first = playToChallenge(2);
        final int sent = server.requests();
        answer(first, "Two");
        // The wrong answer's request must reach the server before the device logs in again, so the
        // saved state already includes the deduction.
        waitUntil(() -> server.requests() > sent);
        // Two seconds pass, so the resumed timer cannot show the full time.
        Thread.sleep(2000);

        final ChallengeActivity again = loginAgain();
        waitUntil(() -> shown(again) instanceof ChallengeRadioFragment && !text(again, R.id.textChallengeTimer).isEmpty());
        String[] left = text(again, R.id.textChallengeTimer).split(":");
        int seconds = Integer.parseInt(left[1]) * 60 + Integer.parseInt(left[2]);
        // The resumed reading must lie strictly between 540 and 598 seconds, so the time spent
        // before and during the wait is kept rather than restarted.
        assertTrue(text(again, R.id.textChallengeTimer), seconds > 540 && seconds < 598);
        // The wrong answer's deduction is kept too: 100 - 10 = 90.
        assertEquals("90", text(again, R.id.textChallengeScore));
        assertTrue(again.findViewById(R.id.buttonMenu).isShown());
        // The resumed challenge still accepts the right answer and moves on to its token screen.
        answer(again, "Four");
        assertTrue(shown(again) instanceof ChallengeTokenFragment);
    }

    @Test
    public void loggingInAgainAfterAnSosShowsTheSosScreen() throws Exception {
        final ChallengeActivity first = playToChallenge(2);
        answer(first, "Two");
        clickInDialog(first, ChallengeWrongFragment.class, R.id.buttonTryAgain);
        click(first, R.id.buttonSos);
        clickInDialog(first, ConfirmDialogFragment.class, R.id.buttonYes);
        assertTrue(shown(first) instanceof SOSFragment);
        final int sent = server.requests();
        click(first, R.id.buttonSkip);
        // Skip on the SOS screen sends a request and leaves the screen; both must happen before
        // the device logs in again.
        waitUntil(() -> server.requests() > sent && !(shown(first) instanceof SOSFragment));

        final ChallengeActivity again = loginAgain();
        waitUntil(() -> shown(again) instanceof SOSFragment);
        // The SOS screen shows the answer that wins this challenge in the resume test above.
        assertEquals("Four", text(again, R.id.textAnswer));
    }

    @Test
    public void loggingInAgainAfterAWinShowsTheTokenScreen() throws Exception {
        playToTokenOf(2);

        final ChallengeActivity again = loginAgain();
        waitUntil(() -> shown(again) instanceof ChallengeTokenFragment);
        View token = shown(again).getView();
        // The token screen shows the challenge's 100 points and a team total of 100 after one win.
        assertEquals("Challenge points - 100", ((TextView) token.findViewById(R.id.challengePointGained)).getText().toString());
        assertEquals("Team points - 100", ((TextView) token.findViewById(R.id.challengeTeamPoints)).getText().toString());
    }
}
