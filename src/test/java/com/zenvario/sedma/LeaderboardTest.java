/*
 * Signs players in through the static GamesClient and stores a finished 3-player round won by seat
 * 0, so frames alone bring up the win screen. Signed in, slot 0 takes the player's name, which is
 * also kept in preferences. The local scores are raised to the board's values, the won round adds
 * 1 and is submitted, and the menu shows the rank. Signed out, the round still adds 1 locally, the
 * slot is named "You" and nothing is submitted.
 */
package com.zenvario.sedma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvario.base.Button;
import com.zenvario.base.Overlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cards.BaseCardGame;
import games.GamesClient;

/** The games stand-in names the player, raises the local scores, shows the rank and receives won rounds. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    static final String BOARD = "leaderboard_3_players";

    @Before
    @After
    public void signOut() {
        // GamesClient keeps its signed-in state statically, so it is reset before and after each
        // test to keep players and scores from leaking between tests.
        GamesClient.reset();
    }

    /** Stores a 3-player round with every card played where the player took the most points. */
    static void storeFinishedRound() {
        // Points 60, 30, 0 total 90 and tricks 5, 2, 0, with talon, pile and all three hands
        // empty. No card is left to play, so the round is scored within the first frames, with
        // seat 0 ahead.
        StoredRound.store(0, new int[] { 60, 30, 0 }, new int[] { 5, 2, 0 }, "", "", "", "", "");
    }

    static void playToWin(AppDriver app) {
        for (int i = 0; i < 200 && !app.scene().isWin(); i++) app.frame(50);
        assertTrue(app.scene().isWin());
        app.frame(50); // draws the win screen with its options
    }

    static GamesClient.Score kept() {
        return GamesClient.getSignedInClient().getResult().loadPlayerScore(BOARD).getResult();
    }

    private static String slotName(AppDriver app) throws Exception {
        Method m = BaseCardGame.class.getDeclaredMethod("getSlotName", int.class);
        m.setAccessible(true);
        return (String) m.invoke(app.scene(), 0);
    }

    private static String text(Object widget) throws Exception {
        Field text = Button.class.getDeclaredField("text");
        text.setAccessible(true);
        // Only Button widgets carry a label; any other item maps to null, which no label string
        // equals.
        return widget instanceof Button ? (String) text.get(widget) : null;
    }

    private static List<String> labels(AppDriver app) throws Exception {
        List<String> out = new ArrayList<>();
        for (Overlay.Hit h : app.hits()) out.add(text(h.item));
        return out;
    }

    private static void tap(AppDriver app, String label) throws Exception {
        for (Overlay.Hit h : app.hits())
            if (label.equals(text(h.item))) {
                app.tap(h.bounds.centerX(), h.bounds.centerY());
                return;
            }
        throw new AssertionError("no " + label + " in " + labels(app));
    }

    @Test
    public void signedInNamesRaisesRanksAndSubmits() throws Exception {
        assertEquals(BOARD, RuntimeEnvironment.getApplication().getString(R.string.leaderboard3P));
        GamesClient.signIn("Rival");
        GamesClient.getSignedInClient().getResult().submitScore(BOARD, 20, "0_0");
        GamesClient.signIn("Ann");
        GamesClient.getSignedInClient().getResult().submitScore(BOARD, 7, "5_3");
        // Local scores start at 2, 1, 9. The board's submitted tag 5_3 can lift seat 1 to 5, while
        // seat 2's 9 already exceeds 3.
        AppDriver.prefs().edit().putInt("score0", 2).putInt("score1", 1).putInt("score2", 9).commit();
        storeFinishedRound();

        AppDriver app = new AppDriver();
        assertEquals("Ann", AppDriver.prefs().getString("username", null));
        assertEquals("Ann", slotName(app));
        playToWin(app);
        // raised to the leaderboard's 7, 5 (9 stays), then the won round adds 1 to the player
        assertEquals(Arrays.asList(8, 5, 9), Arrays.asList(AppDriver.prefs().getInt("score0", 0),
                AppDriver.prefs().getInt("score1", 0), AppDriver.prefs().getInt("score2", 0)));
        GamesClient.Score s = kept();
        assertEquals(8, s.value);
        // The tag holds seats 1 and 2 as 5_9, matching the local scores after the round.
        assertEquals("5_9", s.tag);
        // Rank 2 because the other account's earlier 20 outranks the player's 8.
        assertEquals(2, s.rank);
        tap(app, "New game");
        tap(app, "Menu");
        assertTrue(labels(app).toString(), labels(app).containsAll(Arrays.asList("Menu", "Rank (#2)")));
    }

    @Test
    public void signedOutPlaysAndSubmitsNothing() throws Exception {
        AppDriver.prefs().edit().putInt("score0", 2).commit();
        storeFinishedRound();
        AppDriver app = new AppDriver();
        playToWin(app);
        assertEquals(3, AppDriver.prefs().getInt("score0", 0));
        assertEquals("You", slotName(app));
        GamesClient.signIn("Ann");
        // Null even after signing in, since the signed-out round submitted nothing.
        assertNull(kept());
    }
}
