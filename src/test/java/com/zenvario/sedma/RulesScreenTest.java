package com.zenvario.sedma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;

import com.zenvario.base.Button;
import com.zenvario.base.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import app.cards.InfoPanel;

/** The info button opens the rules of the current player count; drag and D-pad scroll them; the button closes them. */
@RunWith(RobolectricTestRunner.class)
public class RulesScreenTest {
    /** Records where each text is drawn (y on screen) and counts boxes wider than half the screen. */
    static class Recorder extends Canvas {
        final Map<String, Float> texts = new HashMap<>();
        int wideBoxes;
        private float dy;
        private final Deque<Float> saved = new ArrayDeque<>();

        Recorder() { super(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)); }
        @Override public int save() { saved.push(dy); return super.save(); }
        @Override public void restore() { dy = saved.isEmpty() ? 0 : saved.pop(); super.restore(); }
        @Override public void translate(float x, float y) { dy += y; super.translate(x, y); }
        @Override public void drawText(String text, float x, float y, Paint paint) {
            texts.put(text, y + dy);
            super.drawText(text, x, y, paint);
        }
        @Override public void drawRoundRect(RectF r, float rx, float ry, Paint paint) {
            if (r.width() > W / 2f) wideBoxes++;
            super.drawRoundRect(r, rx, ry, paint);
        }
    }

    // Landscape: Robolectric's legacy text measure wraps no line, so only there do the rules outgrow the panel.
    private static final int W = 1920, H = 1080;
    private AppDriver app;

    /** Draws a frame after ms into a new Recorder. */
    private Recorder frame(long ms) {
        Recorder r = new Recorder();
        app.canvas = r;
        app.frame(ms);
        return r;
    }

    private void press(Overlay.Hit h) {
        app.tap(h.bounds.centerX(), h.bounds.centerY());
    }

    /** Presses a key and returns the y of the text on the next frame. */
    private float keyThenFind(int code, String text) {
        app.canvas = new Recorder();
        app.key(code);
        return ((Recorder) app.canvas).texts.get(text);
    }

    private boolean rulesShown() {
        for (Overlay.Hit h : app.hits()) if (h.item instanceof InfoPanel) return true;
        return false;
    }

    @Test
    public void rulesOfPlayerCountScrollAndCloseWithAnimation() {
        AppDriver.prefs().edit().putInt("players", 4).commit();
        app = new AppDriver(W, H);
        app.canvas = new Recorder();
        app.tap(W / 2f, H - 10); // a tap closes the rules shown at the start
        assertFalse(rulesShown());
        Overlay.Hit info = MenuTest.widgets(app, Button.class).get(0);
        press(info);
        assertTrue(rulesShown());
        Recorder r = frame(50);
        assertTrue(r.texts.containsKey("Rules for 4 players"));
        float y = r.texts.get("Four players");
        app.drag(W / 2f, H * 0.6f, W / 2f, H * 0.55f, 5);
        float dragged = frame(50).texts.get("Four players");
        assertTrue(dragged + " after " + y, dragged < y);
        keyThenFind(KeyEvent.KEYCODE_DPAD_LEFT, "Four players"); // from the info button to the panel
        float down = keyThenFind(KeyEvent.KEYCODE_DPAD_DOWN, "Four players");
        assertTrue(down + " after " + dragged, down < dragged);
        float up = keyThenFind(KeyEvent.KEYCODE_DPAD_UP, "Four players");
        assertTrue(up + " after " + down, up > down);

        press(info);
        assertFalse(rulesShown());
        assertEquals(1, frame(0).wideBoxes); // the panel shrinks toward its button
        assertEquals(0, frame(250).wideBoxes);
    }
}
