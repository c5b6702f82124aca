package app.cards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvario.sedma.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** The rules the jobs rest on, reached through crafted stored rounds played on through frames and touches. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void sevenOrLedRankOnceEverySeatPlayedAnythingMidRound() {
        // Every seat followed seat 0's nine: of 8, 7, 10, 9 the seven is the first card that may go on.
        Rounds.store(0, "", "9.0 8.1 11.2", new String[] { "8.3 7.0 10.0 9.2", "8.0 12.1", "8.2 12.2" },
                new int[3], new int[3]);
        AppDriver app = new AppDriver();
        Rounds.settle(app);
        assertEquals(1, Rounds.game(app).selection.index);
        assertTrue(Rounds.play(app, 1));
        app.controller.pause().stop().destroy();

        // Seat 2 led a nine and seat 0 follows: any card.
        Rounds.store(2, "", "9.2", new String[] { "8.0 10.0", "8.1 12.1", "12.2" }, new int[3], new int[3]);
        app = new AppDriver();
        Rounds.settle(app);
        assertEquals(0, Rounds.game(app).selection.index);
        assertTrue(Rounds.play(app, 0));
    }

    @Test
    public void trickGoesToLastSevenOrLedRank() {
        // Seat 0 led a nine; seat 1 matched, seat 2 put a seven, then no match: seat 2 takes 20 points and leads.
        Rounds.store(0, "", "9.0 9.1 7.2 8.0 10.1 14.2", new String[] { "8.3 12.0", "11.1 12.1", "11.2 12.2" },
                new int[] { 0, 0, 10 }, new int[] { 0, 0, 1 });
        AppDriver app = new AppDriver();
        Rounds.settle(app);
        Map<String, String> s = Rounds.state(3);
        assertEquals(Rounds.cards("9.0 9.1 7.2 8.0 10.1 14.2"), s.get("stich2"));
        assertEquals("30", s.get("score2"));
        assertEquals("2", s.get("stych2"));
        assertEquals("2", s.get("forhont"));
        assertEquals(1, Rounds.count(s.get("odhoz")));
        assertEquals(2, Rounds.game(app).leadingSeat());
    }

    /** Plays the crafted last trick (led by seat 0, hands and talon empty) and checks the stored result. */
    private static void lastTrick(String pile, int[] points, int[] won, int winner, int result, int... scores) {
        AppDriver.prefs().edit().clear().commit();
        int n = points.length;
        String[] hands = new String[n];
        Arrays.fill(hands, "");
        Rounds.store(0, "", pile, hands, points, won);
        AppDriver app = new AppDriver();
        Rounds.settle(app);
        assertTrue(app.scene().isWin());
        Map<String, String> s = Rounds.state(n);
        assertEquals(pile, winner + "/" + result, s.get("winner") + "/" + s.get("points"));
        int[] stored = new int[scores.length];
        for (int i = 0; i < stored.length; i++)
            stored[i] = AppDriver.prefs().getInt("score" + i + (n == 3 ? "" : "_" + n), 0);
        assertArrayEquals(pile, scores, stored);
        app.controller.pause().stop().destroy();
    }

    @Test
    public void roundScoring() {
        // The last trick's 10 ties seats 1 and 2: the lower seat wins, the tied one scores too.
        lastTrick("9.0 8.1 9.2", new int[] { 10, 40, 30 }, new int[] { 1, 1, 1 }, 1, 1, 0, 1, 1);
        // All 90 points.
        lastTrick("10.0 8.1 11.2", new int[] { 70, 0, 0 }, new int[] { 1, 1, 1 }, 0, 2, 2, 0, 0);
        // The others took no trick.
        lastTrick("8.0 9.1 8.2", new int[] { 0, 0, 80 }, new int[] { 0, 0, 2 }, 2, 3, 0, 0, 3);
        // Two players: seat 1 matches the led nine and takes the last trick.
        lastTrick("9.0 9.1", new int[] { 40, 40 }, new int[] { 1, 1 }, 1, 1, 0, 1);
        // Four players in teams of seats 0 and 2, 1 and 3: 60-60 goes to the player's team.
        lastTrick("8.0 9.1 11.2 12.3", new int[] { 10, 50, 40, 10 }, new int[] { 1, 1, 1, 1 }, 0, 1, 1, 0);
        // Seats 0 and 2 took no trick.
        lastTrick("8.0 8.1 9.2 10.3", new int[] { 0, 40, 0, 30 }, new int[] { 0, 1, 0, 1 }, 1, 3, 0, 3);
    }
}
