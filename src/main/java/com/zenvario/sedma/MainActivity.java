/*
 * Runs the card game as a single activity. onCreate builds the game view, stats, ads, card themes
 * and backs, then hands a GameController three variants for two, three and four players before
 * wiring the controller into the view. Afterwards the lifecycle methods forward pause, resume and
 * back presses to the view. Once both view and controller exist, refreshGame redraws and
 * refreshes, and it also asks the game client for the player's name.
 */
package com.zenvario.sedma;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.icons.CardFaceRenderer;
import app.icons.CardSet;
import app.icons.FancyCardTheme;
import app.icons.PlainCardTheme;

import cards.AdManager;
import app.cards.BaseCardGame;
import cards.BaseGameActivity;
import app.cards.CardGame;
import app.cards.GameController;
import cards.GameStats;
import cards.GameView;

import games.PlayerProfile;

public class MainActivity extends BaseGameActivity {

    /**
     * Static, so it is shared by every instance and reassigned on each onCreate; it stays null
     * until the first onCreate runs.
     */
    static SharedPreferences prefs;
    GameController game;
    GameView gameView;

    @Override
    protected void refreshGame() {
        if (gameView != null && game != null) {
            if (gameClient != null) {
                // The name lookup completes later, and invalidate and refresh below run right away
                // without waiting for it; the name is set only on a successful task with a
                // non-null profile and a non-null name.
                gameClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task r) {
                        if (r.isSuccessful()) {
                            PlayerProfile response = (PlayerProfile) r.getResult();
                            String username;
                            if (response != null && (username = response.getName()) != null)
                                game.setPlayerName(username);
                        }
                    }
                });
            }
            gameView.invalidate();
            game.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back presses go only to the view; any Throwable
        // the view throws is printed and dropped, and the activity keeps running.
        try {
            if (gameView != null)
                gameView.handleBack();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        gameView = new GameView(this);
        setContentView(gameView);

        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        initServices();
        final GameStats stats = new GameStats(this, prefs);
        final AdManager ads = new AdManager(this,
                getResources().getInteger(R.integer.ads_ratio),
                "ca-app-pub-0000000000000000/0000000001",
                "ca-app-pub-0000000000000000/0000000002");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Card size is derived once at creation from the display's pixel width and height, and the
        // themes below share it.
        final float cardSize = CardGame.cardSize(metrics.widthPixels, metrics.heightPixels);

        Resources resources = getResources();
        CardSet[] cardSets = {
                new CardFaceRenderer(),
                new PlainCardTheme(cardSize),
                new FancyCardTheme(cardSize)
        };
        String defaultCardSet = resources.getString(R.string.default_cardset);
        BaseCardGame.CardBack[] cardBacks = {
                new BaseCardGame.CardBack("hedge", R.drawable.back_hedge),
                new BaseCardGame.CardBack("moire", R.drawable.back_moire),
                new BaseCardGame.CardBack("vortex", R.drawable.back_vortex),
                new BaseCardGame.CardBack("ales", R.drawable.back_ales)
        };
        int[] deckRanges = { CardSet.range(0, 12), CardSet.range(3, 7) };

        // The last argument is the saved players count minus two, which matches the variants'
        // order: 2 gives 0 for sedma2, the default 3 gives 1 for sedma3, and 4 gives 2 for sedma4.
        game = new GameController(resources, ads, prefs,
                new GameController.GameVariant("sedma2", GameController.twoPlayerIcon(resources)) {
                    @Override
                    public BaseCardGame createGame(final Resources resources,
                                                   BaseCardGame.Host host, SharedPreferences prefs,
                                                   boolean ghostPlayers) {
                        // Each variant fixes its own player count and leaderboard but shares the
                        // stats, card sets, backs, deck ranges and the default back "moire". host
                        // is cast to ButtonSource, so a host without that type fails with
                        // ClassCastException.
                        int players = 2;
                        String leaderboard = resolveLeaderboard(getResources().getString(R.string.leaderboard2P));
                        return new CardGame(resources, host, prefs, stats.forLeaderboard(leaderboard),
                                (BaseCardGame.ButtonSource) host, cardSets, defaultCardSet, cardBacks, "moire",
                                deckRanges, false, players, ghostPlayers);
                    }
                }, new GameController.GameVariant("sedma3", GameController.threePlayerIcon(resources)) {
                    @Override
                    public BaseCardGame createGame(final Resources resources,
                                                   BaseCardGame.Host host, SharedPreferences prefs,
                                                   boolean ghostPlayers) {
                        int players = 3;
                        String leaderboard = resolveLeaderboard(getResources().getString(R.string.leaderboard3P));
                        return new CardGame(resources, host, prefs, stats.forLeaderboard(leaderboard),
                                (BaseCardGame.ButtonSource) host, cardSets, defaultCardSet, cardBacks, "moire",
                                deckRanges, false, players, ghostPlayers);
                    }
                }, new GameController.GameVariant("sedma4", GameController.fourPlayerIcon(resources)) {
                    @Override
                    public BaseCardGame createGame(final Resources resources,
                                                   BaseCardGame.Host host, SharedPreferences prefs,
                                                   boolean ghostPlayers) {
                        int players = 4;
                        String leaderboard = resolveLeaderboard(getResources().getString(R.string.leaderboard4P));
                        return new CardGame(resources, host, prefs, stats.forLeaderboard(leaderboard),
                                (BaseCardGame.ButtonSource) host, cardSets, defaultCardSet, cardBacks, "moire",
                                deckRanges, false, players, ghostPlayers);
                    }
                },
                prefs.getInt("players", 3) - 2);

        // Runs last because the view needs the controller that was just built.
        gameView.initialize(Color.LTGRAY, 1441678404, 1441678404, this.game);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume pass straight to the view; the null checks skip the call if onCreate
        // never assigned the view.
        if (gameView != null)
            gameView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gameView != null)
            gameView.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
