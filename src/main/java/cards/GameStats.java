package cards;

import android.content.SharedPreferences;

import app.cards.Leaderboard;
import app.cards.TableCardGame;

import games.GamesClient;

/**
 * Leaderboard scores of the signed-in player. A submitted score is the player's (seat 0) and its tag
 * carries the opponents' scores, joined with '_' (a leaderboard tag allows only URL-safe characters).
 */
public class GameStats {
    private final BaseGameActivity activity;

    /** prefs is unused: the games keep their local scores themselves. */
    public GameStats(BaseGameActivity activity, SharedPreferences prefs) {
        this.activity = activity;
    }

    public TableCardGame.ScoreProvider forLeaderboard(final String id) {
        return new TableCardGame.ScoreProvider() {
            int[] scores;

            @Override
            public void requestScores(final Leaderboard.ScoresListener listener) {
                activity.whenSignedIn(() -> activity.gameClient.loadPlayerScore(id).addOnCompleteListener(task -> {
                    GamesClient.Score s = task.isSuccessful() ? task.getResult() : null;
                    if (s != null) listener.onScores(s.value, s.rank, others(s.tag), s.tag);
                }));
            }

            @Override
            public void setScores(int[] scores) {
                this.scores = scores.clone();
            }

            @Override
            public void submit() {
                if (activity.gameClient == null || scores == null || scores.length == 0) return;
                StringBuilder tag = new StringBuilder();
                for (int i = 1; i < scores.length; i++)
                    tag.append(i > 1 ? "_" : "").append(scores[i]);
                activity.gameClient.submitScore(id, scores[0], tag.toString());
            }
        };
    }

    /** The opponents' scores in a tag, or null when it holds none or is malformed. */
    static long[] others(String tag) {
        if (tag == null || tag.isEmpty()) return null;
        String[] parts = tag.split("_");
        long[] values = new long[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) values[i] = Long.parseLong(parts[i]);
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }
}
