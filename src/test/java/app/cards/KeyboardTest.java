package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.zenvario.base.Overlay;
import com.zenvario.base.Widget;
import com.zenvario.sedma.AppDriver;
import com.zenvario.sedma.StoredRound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Arrow keys move the focus among hand cards, pile and widgets; centre or Enter acts; a round ends by keys alone. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    private AppDriver app;
    private CardGame game;

    /** The selected hand card (-1 the pile), after the key. */
    private int key(int code) {
        app.key(code);
        return game.selection == null ? Integer.MIN_VALUE : game.selection.index;
    }

    private int count(Class<?> type) {
        int n = 0;
        for (Overlay.Hit h : app.hits()) if (type.isInstance(h.item)) n++;
        return n;
    }

    @Test
    public void arrowsMoveFocusAndEnterPlaysOrTakesTheTrick() {
        // Seat 0 leads; the pile holds a whole round led by a nine: only the seven may go on.
        StoredRound.store("", "9:0:0,10:1:1,14:2:2", "11:1:1,7:0:0,12:2:2,13:3:3", "8:0:0", "8:1:1");
        app = new AppDriver();
        game = (CardGame) app.scene();
        app.run(1500);
        assertEquals(1, game.selection.index); // the first card that may be played
        assertTrue(game.selection.deferred); // not shown before a key is used
        assertEquals(1, key(KeyEvent.KEYCODE_DPAD_DOWN)); // nothing below: the focus shows where it is
        assertFalse(game.selection.deferred);
        assertEquals(0, key(KeyEvent.KEYCODE_DPAD_LEFT));
        app.key(KeyEvent.KEYCODE_ENTER); // the jack may not be played
        assertEquals(5, count(CardGame.Selection.class));
        assertEquals(1, key(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(-1, key(KeyEvent.KEYCODE_DPAD_UP));
        key(KeyEvent.KEYCODE_DPAD_RIGHT); // the info button
        assertNull(game.selection);
        app.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, count(InfoPanel.class));
        app.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(0, count(InfoPanel.class));
        assertEquals(-1, key(KeyEvent.KEYCODE_DPAD_LEFT));
        app.key(KeyEvent.KEYCODE_DPAD_CENTER); // takes the trick
        assertEquals(4, count(CardGame.Selection.class));
        assertEquals(0, key(KeyEvent.KEYCODE_DPAD_LEFT)); // from the empty pile to the first card
        app.key(KeyEvent.KEYCODE_ENTER);
        assertEquals(3, count(CardGame.Selection.class));
    }

    @Test
    public void roundIsPlayedToTheEndWithKeysAlone() {
        app = new AppDriver();
        game = (CardGame) app.scene();
        app.key(KeyEvent.KEYCODE_ENTER); // the info button has the focus: closes the rules
        assertEquals(0, count(InfoPanel.class));
        app.key(KeyEvent.KEYCODE_DPAD_LEFT); // from the info button to the cards
        for (int i = 0; i < 3000 && !game.isWin(); i++) {
            app.frame(100);
            if (game.isWin() || game.selection == null) continue;
            if (game.getFocusedHit() != null) app.key(KeyEvent.KEYCODE_DPAD_CENTER);
            else if (!(app.hits().get(0).item instanceof Widget)) app.key(KeyEvent.KEYCODE_DPAD_RIGHT); // trick taken: to a card
        }
        assertTrue(game.isWin());
    }
}
