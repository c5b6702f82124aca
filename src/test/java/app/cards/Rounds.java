package app.cards;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;

import com.zenvario.base.Overlay;
import com.zenvario.sedma.AppDriver;
import com.zenvario.sedma.StoredRound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** For the app.cards tests: crafted stored rounds, their stored state, and touches on the hand and the pile. */
final class Rounds {
    private Rounds() { }

    /** "9.0 10.1" (rank.suit) in the stored form "9:0:0,10:1:1". */
    static String cards(String s) {
        StringBuilder b = new StringBuilder();
        for (String t : s.trim().split("\\s+")) {
            if (t.isEmpty()) continue;
            String[] f = t.split("\\.");
            b.append(b.length() > 0 ? "," : "").append(f[0]).append(':').append(f[1]).append(':').append(f[1]);
        }
        return b.toString();
    }

    /**
     * Stores a round of hands.length seats on seat 0's turn: the pile was led by leader; points and
     * won are each seat's round points and tricks. Tooltips are off, so no hint waits on a touch.
     */
    static void store(int leader, String talon, String pile, String[] hands, int[] points, int[] won) {
        String[] stored = new String[hands.length];
        for (int i = 0; i < hands.length; i++) stored[i] = cards(hands[i]);
        StoredRound.store(leader, points, won, cards(talon), cards(pile), stored);
        AppDriver.prefs().edit().putInt("players", hands.length).putBoolean("tooltips", false).commit();
    }

    /** Replaces one entry of the stored round of that many seats. */
    static void put(int players, String key, String value) {
        Set<String> s = new HashSet<>();
        for (String e : AppDriver.prefs().getStringSet("state" + players, new HashSet<String>()))
            if (!e.startsWith(key + "=")) s.add(e);
        s.add(key + "=" + value);
        AppDriver.prefs().edit().putStringSet("state" + players, s).commit();
    }

    /** The stored round of that many seats as key to value. */
    static Map<String, String> state(int players) {
        Map<String, String> m = new HashMap<>();
        Set<String> s = AppDriver.prefs().getStringSet("state" + players, new HashSet<String>());
        for (String e : s) m.put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
        return m;
    }

    static int count(String stored) {
        return stored == null || stored.isEmpty() ? 0 : stored.split(",").length;
    }

    static CardGame game(AppDriver app) {
        return (CardGame) app.scene();
    }

    /** Frames until none is scheduled: cards at rest and the player to act (or the round scored). */
    static void settle(AppDriver app) {
        for (int i = 0; i < 600; i++) {
            app.frame(50);
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) return;
        }
    }

    /** Focus hits of the player's hand cards (index >= 0) or of the pile (-1). */
    static List<RectF> hits(AppDriver app, boolean pile) {
        List<RectF> out = new ArrayList<>();
        for (Overlay.Hit h : app.hits())
            if (h.item instanceof CardGame.Selection && (((CardGame.Selection) h.item).index < 0) == pile)
                out.add(h.bounds);
        return out;
    }

    /** Drags hand card i over the pile; true when it was played. */
    static boolean play(AppDriver app, int i) {
        List<RectF> hand = hits(app, false);
        RectF r = hand.get(i);
        app.drag(r.centerX(), r.centerY(), AppDriver.W / 2f, AppDriver.H * 0.45f, 10);
        settle(app);
        return hits(app, false).size() < hand.size();
    }

    /** Flings the pile away, which takes the trick. */
    static void fling(AppDriver app) {
        RectF r = hits(app, true).get(0);
        app.drag(r.centerX(), r.centerY(), r.centerX() + 300, r.centerY() - 400, 3);
        settle(app);
    }

    /** Plays the round to its end by touch: takes each trick offered, else plays the first legal card. */
    static void playOut(AppDriver app) {
        for (int step = 0; step < 100 && !app.scene().isWin(); step++) {
            settle(app);
            if (app.scene().isWin()) return;
            if (!hits(app, true).isEmpty()) fling(app);
            else for (int i = hits(app, false).size() - 1; i >= 0 && !play(app, i); i--) ;
        }
    }

    /** Widgets of the current screen of that type, in the order they are laid out. */
    static List<Overlay.Hit> widgets(AppDriver app, Class<?> type) {
        List<Overlay.Hit> out = new ArrayList<>();
        for (Overlay.Hit h : app.hits()) if (type.isInstance(h.item)) out.add(h);
        return out;
    }

    static void tap(AppDriver app, Overlay.Hit h) {
        app.tap(h.bounds.centerX(), h.bounds.centerY());
    }
}
