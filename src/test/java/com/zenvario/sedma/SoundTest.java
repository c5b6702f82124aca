/*
 * Checks that sounds from ResourceManager's shared sound pool play only when the stored "sfx"
 * setting is 1. Each test stores a last trick with one card a hand, drags seat 0's card to the
 * screen centre, then steps frames until the scene reports a win. It then asks Robolectric's
 * shadow of the pool which raw resources were played; the sound-off test leaves "sfx" unset.
 */
package com.zenvario.sedma;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenvario.base.Overlay;
import com.zenvario.base.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** With sound on, picking up a card, a card landing and the round's result play sounds; with sound off none. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    /**
     * A group counts as heard when any one of its resources was played.
     */
    private static final int[] PICK_UP = { R.raw.suit_sound_0, R.raw.suit_sound_1, R.raw.suit_sound_2, R.raw.suit_sound_3, R.raw.suit_sound_4 };
    private static final int[] LANDING = { R.raw.rank_sound_0, R.raw.rank_sound_1, R.raw.rank_sound_2, R.raw.rank_sound_3, R.raw.rank_sound_4 };
    private static final int[] RESULT = { R.raw.size_sound_0, R.raw.size_sound_1, R.raw.size_sound_2 };

    private static boolean played(ShadowSoundPool pool, int[] sounds) {
        for (int s : sounds) if (pool.wasResourcePlayed(s)) return true;
        return false;
    }

    private AppDriver app;

    /** Starts at the last trick, one card a hand; the player drags an ace onto the pile. */
    private ShadowSoundPool pickUpAndPlay() {
        StoredRound.store("", "", "14:0:0", "7:1:1", "9:2:2");
        app = new AppDriver();
        app.run(1000);
        // The first hit is taken to be the player's only card.
        Overlay.Hit ace = app.hits().get(0);
        app.drag(ace.bounds.centerX(), ace.bounds.centerY(), AppDriver.W / 2f, AppDriver.H / 2f, 10);
        return shadowOf(ResourceManager.soundPool);
    }

    @Test
    public void soundOnPlaysPickUpLandingAndResult() {
        AppDriver.prefs().edit().putInt("sfx", 1).commit();
        ShadowSoundPool pool = pickUpAndPlay();
        assertTrue(played(pool, PICK_UP));
        // The result sound must wait until the round ends.
        assertFalse(played(pool, RESULT));
        // At most 200 frames of 50 ms, or 10 seconds of game time, stopping as soon as the round
        // is won.
        for (int i = 0; i < 200 && !app.scene().isWin(); i++) app.frame(50);
        assertTrue(app.scene().isWin());
        assertTrue(played(pool, LANDING));
        assertTrue(played(pool, RESULT));
    }

    @Test
    public void soundOffPlaysNone() {
        ShadowSoundPool pool = pickUpAndPlay();
        for (int i = 0; i < 200 && !app.scene().isWin(); i++) app.frame(50);
        assertTrue(app.scene().isWin());
        assertFalse(played(pool, PICK_UP) || played(pool, LANDING) || played(pool, RESULT));
    }
}
