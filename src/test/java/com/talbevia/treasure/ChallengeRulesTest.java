/*
 * Plays through the custom game's challenges and checks how points are won and lost. A wrong
 * answer deducts ten percent of the challenge's value. The challenge timer takes the same amount
 * each minute from the third minute on, and a timeout scores nothing. In the free game an SOS goes
 * on to the next location with no photo step.
 */
package com.talbevia.treasure;

import android.widget.TextView;

import com.talbevia.treasure.ui.activity.ChallengeActivity;
import com.talbevia.treasure.ui.fragment.ChallengeLocationFragment;
import com.talbevia.treasure.ui.fragment.ChallengeTokenFragment;
import com.talbevia.treasure.ui.fragment.ChallengeWrongFragment;
import com.talbevia.treasure.ui.fragment.ConfirmDialogFragment;
import com.talbevia.treasure.ui.fragment.SOSFragment;

import org.junit.Test;

import static com.talbevia.treasure.PlayTest.advance;
import static com.talbevia.treasure.PlayTest.answer;
import static com.talbevia.treasure.PlayTest.answerOverview;
import static com.talbevia.treasure.PlayTest.arrive;
import static com.talbevia.treasure.PlayTest.clickInDialog;
import static com.talbevia.treasure.PlayTest.dialog;
import static com.talbevia.treasure.PlayTest.freeWelcome;
import static com.talbevia.treasure.PlayTest.go;
import static com.talbevia.treasure.PlayTest.photo;
import static com.talbevia.treasure.PlayTest.playToChallenge;
import static com.talbevia.treasure.PlayTest.playToOverview;
import static com.talbevia.treasure.PlayTest.runChallengeTimerTo;
import static com.talbevia.treasure.PlayTest.skipPhoto;
import static com.talbevia.treasure.PlayTest.startGame;
import static com.talbevia.treasure.PlayTest.win;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The scoring, deduction and timer rules the challenges rest on. */
public class ChallengeRulesTest extends AppTest {

    @Test
    public void aWrongAnswerTakesTheChallengesDeductionAndTheRightOneScoresWhatIsLeft() throws Exception {
        final ChallengeActivity game = playToOverview();
        answerOverview(game, "north");
        // The types alternate between challenges worth 100 and 150, so one deduction of 10 or 15
        // leaves 90 or 135; wrong[i], deduction[i] and left[i] all belong to type i + 2.
        String[] wrong = {"Six", "KAY", "OAK", "MOP", "boat", "GOLA"};
        String[] deduction = {"10", "15", "10", "15", "10", "15"};
        String[] left = {"90", "135", "90", "135", "90", "135"};
        int total = 0;
        for (int type = 2; type <= 7; type++) {
            arrive(game, type);
            go(game);
            // Read before answering, so the wait below sees exactly the one request the wrong
            // answer sends.
            final int requests = server.requests();
            answer(game, wrong[type - 2]);
            ChallengeWrongFragment dialog = dialog(game, ChallengeWrongFragment.class);
            assertEquals("Wrong answer, you lose " + deduction[type - 2] + " points",
                    ((TextView) dialog.getView().findViewById(R.id.wrongAnsPoints)).getText().toString());
            assertEquals(left[type - 2], text(game, R.id.textChallengeScore));
            waitUntil(() -> server.requests() == requests + 1);
            clickInDialog(game, ChallengeWrongFragment.class, R.id.buttonTryAgain);
            assertTrue(game.findViewById(R.id.buttonSos).isShown());

            win(game, type);
            // The right answer scores only what is left, so the game score is the running sum: 90,
            // 225, 315, 450, 540, 675.
            total += Integer.parseInt(left[type - 2]);
            assertTrue(text(game, R.id.challengePointGained).endsWith(left[type - 2]));
            assertEquals(String.valueOf(total), text(game, R.id.textGameScore));
            if (type < 7) {
                skipPhoto(game);
            }
        }
        // Three challenges at 90 and three at 135: 270 + 405 = 675.
        assertEquals(675, total);
    }

    @Test
    public void challengeTimerTakesTenPercentEachMinuteFromTheThirdAndSavesIt() throws Exception {
        final ChallengeActivity game = playToChallenge(2);
        final int requests = server.requests();
        // One wrong answer comes first, so the timer deductions start from 90 rather than 100.
        answer(game, "Six");
        clickInDialog(game, ChallengeWrongFragment.class, R.id.buttonTryAgain);
        // At 00:08:00 the score is still 90; one more second takes 10, leaving 80, and that
        // deduction is saved with its own request.
        runChallengeTimerTo(game, "00:08:00");
        assertEquals("90", text(game, R.id.textChallengeScore));
        waitUntil(() -> server.requests() == requests + 1);
        advance(1);
        assertEquals("80", text(game, R.id.textChallengeScore));
        waitUntil(() -> server.requests() == requests + 2);
        // Between deductions nothing changes: at 00:07:00 the score is still 80, and the next
        // second takes it to 70.
        runChallengeTimerTo(game, "00:07:00");
        assertEquals("80", text(game, R.id.textChallengeScore));
        advance(1);
        assertEquals("70", text(game, R.id.textChallengeScore));
        waitUntil(() -> server.requests() == requests + 3);

        win(game, 2);
        assertTrue(text(game, R.id.challengePointGained).endsWith("70"));
        assertEquals("70", text(game, R.id.textGameScore));
        // After the win a long advance must leave the token screen in place, so the challenge
        // timer no longer deducts or moves the game on.
        advance(600);
        assertTrue(shown(game) instanceof ChallengeTokenFragment);
    }

    @Test
    public void aChallengeTimedOutScoresNothingItsSOSContinueTakesThePhoto() throws Exception {
        final ChallengeActivity game = playToChallenge(2);
        // Eight timer deductions with no wrong answer leave 100 - 8 × 10 = 20 with one second to
        // go.
        runChallengeTimerTo(game, "00:00:01");
        assertEquals("20", text(game, R.id.textChallengeScore));
        // Running out of time opens the SOS screen, clears the challenge score and awards none of
        // the 20 points.
        advance(2);
        assertTrue(shown(game) instanceof SOSFragment);
        assertEquals("", text(game, R.id.textChallengeScore));
        click(game, R.id.buttonGo);
        // Continuing from the SOS screen leads through the team photo to the next location, and
        // the game score stays empty.
        photo(game, true);
        assertTrue(shown(game) instanceof ChallengeLocationFragment);
        assertEquals("", text(game, R.id.textGameScore));
    }

    @Test
    public void freeGameScoresAtOnceAndItsSOSContinueGoesToTheNextLocation() throws Exception {
        ChallengeActivity free = startGame(freeWelcome());
        answerOverview(free, "north");
        arrive(free, 2);
        click(free, R.id.buttonGo);
        answer(free, "Six");
        // The free game deducts the same 10 at once on a wrong answer.
        assertEquals("90", text(free, R.id.textChallengeScore));
        clickInDialog(free, ChallengeWrongFragment.class, R.id.buttonTryAgain);
        click(free, R.id.buttonSos);
        clickInDialog(free, ConfirmDialogFragment.class, R.id.buttonYes);
        assertTrue(shown(free) instanceof SOSFragment);
        // In the free game, Go on the SOS screen leads straight to the next location with no photo
        // step.
        click(free, R.id.buttonGo);
        assertTrue(shown(free) instanceof ChallengeLocationFragment);
        assertEquals("", text(free, R.id.textGameScore));
    }
}
