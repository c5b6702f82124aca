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

/** Hint popups on the player's turn; a touch on one dismisses it; the tooltips toggle turns them off. */
@RunWith(RobolectricTestRunner.class)
public class HintTest {
    @Test
    public void hintShowsOnPlayersTurnTouchDismissesItToggleTurnsThemOff() {
        // Two players, seat 0 to lead with no ten, ace or seven: the only hint is "start a trick", at the opponent.
        Rounds.store(0, "8.2 8.3", "", new String[] { "8.0 9.1 11.2 12.3", "8.1 9.2 11.3 12.0" },
                new int[2], new int[2]);
        AppDriver.prefs().edit().putBoolean("tooltips", true).commit();
        AppDriver app = new AppDriver();
        CardGame game = Rounds.game(app);
        for (int t = 0; t < 100 && !game.hasPopups(); t++) app.frame(50);
        assertTrue(game.hasPopups());

        // The bubble lies off its anchor in the direction of its angle.
        BaseCardGame.Slot slot = game.getSlot(1);
        float ts = Math.min(AppDriver.W, AppDriver.H) * 0.045f, a = (float) Math.toRadians(slot.angle);
        app.tap(slot.x + (float) Math.cos(a) * ts * 2.5f, slot.y + (float) Math.sin(a) * ts * 2.5f);
        assertFalse(game.hasPopups());
        assertEquals(4, Rounds.hits(app, false).size());

        Overlay.Hit menu = Rounds.widgets(app, Button.class).get(1);
        Rounds.tap(app, menu);
        Rounds.tap(app, Rounds.widgets(app, Toggle.class).get(0));
        assertFalse(AppDriver.prefs().getBoolean("tooltips", true));
        Rounds.tap(app, menu);
        for (int t = 0; t < 400; t++) {
            app.frame(50);
            assertFalse(game.hasPopups());
        }
    }
}
