package com.zenvario.sedma;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zenvario.base.Overlay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.cards.BaseCardGame;
import cards.GameView;

/**
 * Test helper: starts MainActivity under Robolectric and drives its GameView as a player does, with
 * MotionEvents and key events, drawing frames while the clock advances.
 */
public class AppDriver {
    public static final int W = 1080, H = 1920;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final GameView view;
    /** What frames are drawn into; a test may put a recording canvas here. */
    public Canvas canvas = new Canvas(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888));

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    public AppDriver() {
        this(W, H);
    }

    /** The view laid out at width x height. */
    public AppDriver(int width, int height) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        view = activity.gameView;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        idle();
        frame(0);
    }

    public BaseCardGame scene() {
        return (BaseCardGame) activity.game.getScene();
    }

    /** Runs what the main looper has due (task listeners, posted frames). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the clock by ms, then draws one frame. */
    public void frame(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        view.draw(canvas);
    }

    /** Draws frames 50 ms apart for the given time. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += 50) frame(50);
    }

    private void touch(int action, float x, float y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A press and release at x, y. */
    public void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        frame(50);
        touch(MotionEvent.ACTION_UP, x, y, down);
        frame(50);
    }

    /** A drag from (x0, y0) to (x1, y1) in steps of 20 ms; a short one is a fling. */
    public void drag(float x0, float y0, float x1, float y1, int steps) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x0, y0, down);
        for (int i = 1; i <= steps; i++) {
            frame(20);
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, down);
        }
        touch(MotionEvent.ACTION_UP, x1, y1, down);
        frame(20);
    }

    public void key(int code) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frame(50);
    }

    /** What the focus Overlay can reach on the current screen: widgets, cards, pile, rules panel. */
    public List<Overlay.Hit> hits() {
        List hits = new ArrayList();
        scene().collectFocusTargets(hits);
        return hits;
    }
}
