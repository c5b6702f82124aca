/*
 * Starts the app, closes the rules panel and waits for the 3-player round to be stored, then
 * checks that the deal holds 30 cards with exactly two eights. It then picks 2 players through the
 * menu selector, destroys the activity, and expects a fresh AppDriver to come back with 2 seats,
 * then repeats this for 4. The stored "players" preference is what carries the choice from one
 * start to the next.
 */
package app.cards;

import static org.junit.Assert.assertEquals;

import com.zenvario.base.Button;
import com.zenvario.base.Overlay;
import com.zenvario.base.Selector;
import com.zenvario.sedma.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The menu's selector switches between 2, 3 and 4 players; the choice is stored and opened at the next start. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCountTest {
    /** Opens the menu and presses the selector's icon i (2, 3, 4 players). */
    private static void choose(AppDriver app, int i) {
        // Button index 1 is taken to be the menu button. The selector cells exist only once that
        // screen is open, so their count of 3 is checked before cell i is tapped.
        Rounds.tap(app, Rounds.widgets(app, Button.class).get(1));
        List<Overlay.Hit> cells = Rounds.widgets(app, Selector.class);
        assertEquals(3, cells.size());
        Rounds.tap(app, cells.get(i));
    }

    @Test
    public void selectorSwitchesPlayerCountAndNextStartOpensIt() {
        AppDriver app = new AppDriver();
        app.tap(AppDriver.W / 2f, AppDriver.H * 0.95f); // closes the rules
        // Runs at most 600 frames of 50 ms, so 30 s of clock, until the 3-player state has been
        // stored.
        for (int t = 0; t < 600 && Rounds.state(3).isEmpty(); t++) app.frame(50);
        // Three players: 30 cards, two eights left out.
        Map<String, String> s = Rounds.state(3);
        int cards = 0, eights = 0;
        for (Map.Entry<String, String> e : s.entrySet())
            if (e.getKey().matches("talon|odhoz|ruka\\d|stich\\d") && !e.getValue().isEmpty())
                for (String c : e.getValue().split(",")) {
                    cards++;
                    if (c.startsWith("8:")) eights++;
                }
        // Summing every non-empty entry whose key matches the pattern catches a card that was lost
        // or counted twice.
        assertEquals(30, cards);
        assertEquals(2, eights);

        choose(app, 0);
        assertEquals(2, Rounds.game(app).slotCount);
        assertEquals(2, AppDriver.prefs().getInt("players", 0));
        app.controller.pause().stop().destroy();

        app = new AppDriver();
        assertEquals(2, Rounds.game(app).slotCount);
        choose(app, 2);
        assertEquals(4, Rounds.game(app).slotCount);
        assertEquals(4, AppDriver.prefs().getInt("players", 0));
        app.controller.pause().stop().destroy();
        assertEquals(4, Rounds.game(new AppDriver()).slotCount);
    }
}
