/*
 * Stores rounds through Rounds, then checks that the burned rules end a round at once. One case is
 * a hand of four of a kind, once the menu's toggles turn it on. The other is four equal cards in a
 * row on the pile, when the burnedTable bit for that player count is set.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvario.base.Button;
import com.zenvario.base.Overlay;
import com.zenvario.base.Toggle;
import com.zenvario.sedma.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The burned options end a round early; the menu toggles store them. */
@RunWith(RobolectricTestRunner.class)
public class BurnedTest {
    @Test
    public void burnedHandTurnedOnInMenuEndsRoundWithFourOfAKind() {
        // Seat 1 holds four queens; seat 0 is to lead.
        Rounds.store(0, "8.0 8.1 8.2", "", new String[] { "9.0 10.1 11.2 13.3", "12.0 12.1 12.2 12.3", "9.1 10.2 11.3 13.0" },
                new int[3], new int[3]);
        AppDriver app = new AppDriver();
        // Lets the stored round load and run until it waits for input.
        Rounds.settle(app);
        assertFalse("burned hand is off by default", app.scene().isWin());

        // The second Button hit is the menu button.
        Overlay.Hit menu = Rounds.widgets(app, Button.class).get(1);
        Rounds.tap(app, menu);
        List<Overlay.Hit> toggles = Rounds.widgets(app, Toggle.class);
        // The last toggle switches on the burned-hand option.
        Rounds.tap(app, toggles.get(toggles.size() - 1));
        assertTrue(AppDriver.prefs().getBoolean("burned", false));
        // The toggle before it sets the burnedTable bit for three players, 1 << 3 = 8.
        Rounds.tap(app, toggles.get(toggles.size() - 2));
        assertEquals(1 << 3, AppDriver.prefs().getInt("burnedTable", 0));
        // Tapping the menu button again closes the menu, so play resumes.
        Rounds.tap(app, menu);

        Rounds.settle(app);
        assertTrue(app.scene().isWin());
        Map<String, String> s = Rounds.state(3);
        assertEquals("1", s.get("winner"));
        assertEquals("4", s.get("points"));
        assertEquals(4, AppDriver.prefs().getInt("score1", 0));
    }

    @Test
    public void burnedTableEndsFourPlayerRoundForTheTeamOfTheFourthCard() {
        // Four nines in a row on the pile; the last was played by seat 3, of the team of seats 1 and 3.
        Rounds.store(0, "", "9.0 9.1 9.2 9.3", new String[] { "8.0 10.0", "8.1 10.1", "8.2 10.2", "8.3 10.3" },
                new int[4], new int[4]);
        // Bit 4 enables burned tables for four-player rounds.
        AppDriver.prefs().edit().putInt("burnedTable", 1 << 4).commit();
        AppDriver app = new AppDriver();
        Rounds.settle(app);
        assertTrue(app.scene().isWin());
        // Seat 3 played the fourth nine, so its team, stored as winner 1, takes the round.
        assertEquals("1", Rounds.state(4).get("winner"));
        assertEquals("-1", Rounds.state(4).get("points"));
        assertEquals(1, AppDriver.prefs().getInt("score1_4", 0));
        assertEquals(0, AppDriver.prefs().getInt("score0_4", 0));
    }
}
