package com.zenvario.sedma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.RectF;

import com.zenvario.base.Button;
import com.zenvario.base.Chooser;
import com.zenvario.base.Overlay;
import com.zenvario.base.Slider;
import com.zenvario.base.Toggle;
import com.zenvario.base.Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The menu button opens the menu; each widget pressed by touch changes and stores its setting. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /** The shown widgets of exactly this class, in the scene's order. */
    static List<Overlay.Hit> widgets(AppDriver app, Class<?> type) {
        List<Overlay.Hit> out = new ArrayList<>();
        for (Overlay.Hit h : app.hits()) if (h.item != null && h.item.getClass() == type) out.add(h);
        return out;
    }

    static void press(AppDriver app, Overlay.Hit h) {
        app.tap(h.bounds.centerX(), h.bounds.centerY());
    }

    /** Presses the menu button (the second of the info and menu buttons). */
    static void openMenu(AppDriver app) {
        press(app, widgets(app, Button.class).get(1));
        assertEquals(1, widgets(app, Slider.class).size());
    }

    /** Presses the chooser n times and returns the stored values after each press. */
    private static List<String> choose(AppDriver app, int chooser, String key, int n) {
        List<String> stored = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            press(app, widgets(app, Chooser.class).get(chooser));
            stored.add(AppDriver.prefs().getString(key, null));
        }
        return stored;
    }

    @Test
    public void eachWidgetStoresItsSettingAndNewGameDeals() {
        StoredRound.store("", "", "13:0:0", "13:1:1", "13:2:2"); // a round at its last trick
        AppDriver app = new AppDriver();
        openMenu(app);
        SharedPreferences p = AppDriver.prefs();
        List<Overlay.Hit> toggles = widgets(app, Toggle.class); // tooltips, sound, burned table, burned hand
        press(app, toggles.get(0));
        assertFalse(p.getBoolean("tooltips", true));
        press(app, toggles.get(1));
        assertEquals(1, p.getInt("sfx", 0));
        RectF slider = widgets(app, Slider.class).get(0).bounds;
        app.drag(slider.left + 5, slider.centerY(), slider.centerX(), slider.centerY(), 8);
        assertEquals(1.4f, p.getFloat("anispeed", 0), 0.01f); // the track's middle: 0.5 * 2 + 0.4
        assertEquals(Arrays.asList("prg", "als", "ssn"), choose(app, 0, "cardSet", 3));
        assertEquals(Arrays.asList("vortex", "ales", "hedge", "moire"), choose(app, 1, "cardBack", 4));

        List<Overlay.Hit> buttons = widgets(app, Button.class);
        press(app, buttons.get(buttons.size() - 1)); // new game
        assertTrue(widgets(app, Slider.class).isEmpty());
        int cards = 0;
        for (Overlay.Hit h : app.hits()) if (!(h.item instanceof Widget)) cards++;
        assertEquals(4, cards); // a new deal fills the hand
    }

    @Test
    public void unlockedXmasBackIsOffered() {
        AppDriver.prefs().edit().putInt("unlocks", 1).commit();
        AppDriver app = new AppDriver();
        openMenu(app); // from the rules shown at the start
        assertEquals(Arrays.asList("vortex", "ales", "xmas", "hedge", "moire"), choose(app, 1, "cardBack", 5));
    }
}
