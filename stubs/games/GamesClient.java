// Stand-in for the Play Games client and its leaderboards (Play Games is not served). Signed out until a
// test's own call to signIn; keeps the submitted scores in memory and answers from them only.
package games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {
    /** A player's kept score on one leaderboard; rank is 0 until loaded. */
    public static class Score {
        public final long value, rank;
        public final String tag;
        public Score(long value, long rank, String tag) { this.value = value; this.rank = rank; this.tag = tag; }
    }

    private static String signedIn; // the signed-in player's name, null = signed out
    private static final Map<String, Map<String, Score>> boards = new HashMap<>(); // leaderboard -> player -> best
    private final String player;

    private GamesClient(String player) { this.player = player; }

    public static void signIn(String name) { signedIn = name; }

    public static void signOut() { signedIn = null; }

    /** Signs out and forgets every submitted score. */
    public static void reset() { signedIn = null; boards.clear(); }

    /** A client for the signed-in player; fails when signed out. */
    public static Task<GamesClient> getSignedInClient() {
        TaskCompletionSource<GamesClient> source = new TaskCompletionSource<>();
        if (signedIn != null) source.setResult(new GamesClient(signedIn));
        else source.setException(new IllegalStateException("Signed out"));
        return source.getTask();
    }

    private boolean active() { return player.equals(signedIn); }

    public Task<PlayerProfile> getCurrentPlayer() {
        return active() ? Tasks.forResult(new PlayerProfile(player))
                : Tasks.<PlayerProfile>forException(new IllegalStateException("Signed out"));
    }

    /** Keeps the score (with its tag) when it beats the player's kept one; ignored once signed out. */
    public void submitScore(String leaderboard, long score, String tag) {
        if (!active()) return;
        Map<String, Score> board = boards.get(leaderboard);
        if (board == null) boards.put(leaderboard, board = new HashMap<>());
        Score kept = board.get(player);
        if (kept == null || score > kept.value) board.put(player, new Score(score, 0, tag));
    }

    /** The player's kept score with its rank: 1 + the players with a higher score (ties share a rank).
     *  The result is null when the player has no score there. */
    public Task<Score> loadPlayerScore(String leaderboard) {
        if (!active()) return Tasks.forException(new IllegalStateException("Signed out"));
        Map<String, Score> board = boards.get(leaderboard);
        Score kept = board == null ? null : board.get(player);
        if (kept == null) return Tasks.forResult(null);
        long rank = 1;
        for (Score s : board.values())
            if (s.value > kept.value) rank++;
        return Tasks.forResult(new Score(kept.value, rank, kept.tag));
    }
}
