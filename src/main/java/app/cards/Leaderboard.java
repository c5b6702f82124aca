package app.cards;

/**
 * Answers of a leaderboard (TableCardGame.ScoreProvider.requestScores).
 */
public final class Leaderboard
{
    private Leaderboard() {}

    /** score: the player's; rank: the player's rank (0 unknown); others: the opponents' scores or null; tag: the raw tag. */
    public interface ScoresListener
    {
        void onScores(long score, long rank, long[] others, String tag);
    }
}
