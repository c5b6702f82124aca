package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.zenvario.sedma.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A three-player round played by touch to the win screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayRoundTest {
    @Test
    public void roundPlayedByTouchReachesWinScreenWithScoresStored() {
        // Seat 0 led a nine and everyone followed: only a seven or a nine may go on. Opponents hold neither.
        Rounds.store(0, "11.0 11.1 14.0", "9.0 10.3 11.2",
                new String[] { "8.3 9.2 7.0", "8.1 12.1 13.1", "14.2 12.2 13.2" },
                new int[] { 0, 30, 30 }, new int[] { 1, 1, 1 });
        AppDriver app = new AppDriver();
        Rounds.settle(app);
        RectF eight = Rounds.hits(app, false).get(0);
        assertFalse("an eight on a nine springs back", Rounds.play(app, 0));
        assertEquals(eight.centerX(), Rounds.hits(app, false).get(0).centerX(), 1);
        assertTrue("the nine is played", Rounds.play(app, 1));
        // Both opponents follow; seat 0, holding a seven, may go on or take the trick.
        Map<String, String> s = Rounds.state(3);
        assertEquals(6, Rounds.count(s.get("odhoz")));
        assertEquals(2, Rounds.count(s.get("ruka1")));
        Rounds.fling(app);
        s = Rounds.state(3);
        assertEquals(6, Rounds.count(s.get("stich0")));
        assertEquals("10", s.get("score0"));
        assertEquals("", s.get("talon"));
        assertEquals(Rounds.cards("8.3 7.0 14.0"), s.get("ruka0"));
        assertEquals(3, Rounds.hits(app, false).size());

        Rounds.playOut(app);
        assertTrue(app.scene().isWin());
        s = Rounds.state(3);
        int winner = Integer.parseInt(s.get("winner"));
        assertTrue(winner >= 0 && winner < 3);
        assertTrue(AppDriver.prefs().getInt("score" + winner, 0) >= 1);
    }
}
