/*
 * Starts the app on empty preferences with System.err captured, closes the opening rules by a tap
 * and runs 20 seconds of frames. The stored 3-player round must hold all 30 cards across talon,
 * pile, hands and tricks, and no 2-player state may exist. Only Robolectric's own lines may reach
 * standard error.
 */
package com.zenvario.sedma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;

/** MainActivity starts with no stored data, deals a round of 3 players and draws it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsWithNoStoredDataAndDealsThreePlayers() {
        assertTrue(AppDriver.prefs().getAll().isEmpty());
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed));
        try {
            AppDriver app = new AppDriver();
            assertFalse(app.scene().isWin());
            // The rules open first; a tap closes them and the round goes on until it is the player's turn.
            app.tap(AppDriver.W / 2f, AppDriver.H * 0.95f);
            app.run(20000);
            Set<String> state = AppDriver.prefs().getStringSet("state3", null);
            assertNotNull(state);
            assertNull(AppDriver.prefs().getStringSet("state2", null));
            int cards = 0;
            // An entry with nothing after '=' holds no card and is skipped, since split would
            // count one empty string; "talon=7:1:0,9:2:0" adds 2.
            for (String entry : state)
                if (entry.matches("(talon|odhoz|ruka\\d|stich\\d)=.*") && entry.indexOf('=') + 1 < entry.length())
                    cards += entry.substring(entry.indexOf('=') + 1).split(",").length;
            assertEquals(30, cards);
        } finally {
            System.setErr(err);
        }
        // Robolectric's bracketed log lines are removed first, so any other output fails the
        // check.
        assertEquals("", printed.toString().replaceAll("(?m)^\\[Robolectric\\].*\\n", ""));
    }
}
