package com.zenvario.sedma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvario.base.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Pausing stops the frame loop; resuming goes on with the round where it was. */
@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {
    /** Where the focusable things are: the player's cards fly in from the talon after the deal. */
    private static String positions(AppDriver app) {
        StringBuilder b = new StringBuilder();
        for (Overlay.Hit h : app.hits()) b.append(h.bounds.toShortString());
        return b.toString();
    }

    @Test
    public void pauseStopsFramesAndResumeGoesOnWhereItWas() {
        AppDriver app = new AppDriver();
        app.tap(AppDriver.W / 2f, AppDriver.H * 0.95f); // closes the rules; the dealt cards fly in
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        assertFalse(looper.isIdle()); // the next frame is due
        String dealt = positions(app);
        app.controller.pause();
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime()); // nothing scheduled
        looper.idleFor(Duration.ofSeconds(10));
        app.controller.resume();
        app.frame(0);
        assertEquals(dealt, positions(app)); // the paused time does not move the cards
        app.run(500);
        assertNotEquals(dealt, positions(app));
    }
}
