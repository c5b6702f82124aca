package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvario.base.Button;
import com.zenvario.base.Overlay;
import com.zenvario.base.Slider;
import com.zenvario.sedma.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back closes the rules screen and the menu and clears popups (never pressed on the plain game screen). */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
    private AppDriver app;

    private int count(Class<?> type) {
        int n = 0;
        for (Overlay.Hit h : app.hits()) if (h.item != null && h.item.getClass() == type) n++;
        return n;
    }

    private void back() {
        app.activity.onBackPressed();
        app.frame(50);
    }

    @Test
    public void backClosesRulesAndMenuAndClearsPopups() {
        app = new AppDriver(); // the rules show first
        CardGame game = (CardGame) app.scene();
        assertEquals(1, count(InfoPanel.class));
        back();
        assertEquals(0, count(InfoPanel.class));
        Overlay.Hit menu = app.hits().get(app.hits().size() - 1); // the info and menu buttons come last
        assertEquals(Button.class, menu.item.getClass());
        app.tap(menu.bounds.centerX(), menu.bounds.centerY());
        assertEquals(1, count(Slider.class));
        back();
        assertEquals(0, count(Slider.class));
        for (int i = 0; i < 600 && !game.hasPopups(); i++) app.frame(50); // a hint on the player's turn
        assertTrue(game.hasPopups());
        back();
        assertFalse(game.hasPopups());
        app.run(1000); // still playing
        assertFalse(game.isWin());
    }
}
