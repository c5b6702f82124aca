package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.zenvario.sedma.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A stored round is restored at the next start; a damaged one gives a new round. */
@RunWith(RobolectricTestRunner.class)
public class SaveRestoreTest {
    @Test
    public void storedRoundIsRestoredAndDamagedOneStartsNewRound() {
        // Seat 0 led a nine, holds no seven or nine, so it takes its trick at once; the round is stored again.
        Rounds.store(0, "13.0 13.1 13.2 13.3 14.0 14.1", "9.0 10.1 11.2",
                new String[] { "8.3 10.0 12.1", "8.0 12.2 12.3", "11.0 11.1 14.3" },
                new int[] { 10, 20, 0 }, new int[] { 1, 1, 0 });
        Rounds.put(3, "stich0", Rounds.cards("7.0 8.1 8.2"));
        Rounds.put(3, "stich1", Rounds.cards("7.1 7.2 10.3"));
        AppDriver app = new AppDriver();
        Rounds.settle(app);
        Map<String, String> s = Rounds.state(3);
        assertEquals(Rounds.cards("13.0 13.1 13.2"), s.get("talon"));
        assertEquals("", s.get("odhoz"));
        assertEquals(Rounds.cards("8.3 10.0 12.1 14.1"), s.get("ruka0"));
        assertEquals(Rounds.cards("8.0 12.2 12.3 14.0"), s.get("ruka1"));
        assertEquals(Rounds.cards("11.0 11.1 14.3 13.3"), s.get("ruka2"));
        assertEquals(Rounds.cards("7.0 8.1 8.2 9.0 10.1 11.2"), s.get("stich0"));
        assertEquals(Rounds.cards("7.1 7.2 10.3"), s.get("stich1"));
        assertEquals("20", s.get("score0"));
        assertEquals("20", s.get("score1"));
        assertEquals("2", s.get("stych0"));
        assertEquals("1", s.get("stych1"));
        assertEquals("0", s.get("forhont"));
        app.controller.pause().stop().destroy();

        // A card that does not parse: a new round is dealt (rules shown first), and stored.
        Rounds.put(3, "ruka1", "8:x:0");
        app = new AppDriver();
        assertFalse(app.scene().isWin());
        app.tap(AppDriver.W / 2f, AppDriver.H * 0.95f);
        for (int t = 0; t < 600 && Rounds.state(3).get("ruka1").contains("x"); t++) app.frame(50);
        s = Rounds.state(3);
        assertEquals("0", s.get("score0"));
        assertNotEquals(Rounds.cards("13.0 13.1 13.2"), s.get("talon"));
        int cards = 0;
        for (String k : new String[] { "talon", "odhoz", "ruka0", "ruka1", "ruka2" }) cards += Rounds.count(s.get(k));
        assertEquals(30, cards);
    }
}
