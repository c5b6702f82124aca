package cards;

import android.app.Activity;
import android.os.Bundle;

import com.zenvario.base.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import games.GamesClient;

/**
 * Starts the resources and the games client; refreshGame runs once a signed-in client is ready.
 */
public abstract class BaseGameActivity extends Activity {
    /** Null while signed out. */
    protected GamesClient gameClient;
    private List<Runnable> whenSignedIn = new ArrayList<>(); // null once the sign-in has been answered

    @Override
    protected void onCreate(Bundle bundle) {
        ResourceManager.init(this);
        super.onCreate(bundle);
    }

    /** Asks for the signed-in client; its answer arrives on the main looper. */
    protected void initServices() {
        GamesClient.getSignedInClient().addOnCompleteListener(task -> {
            List<Runnable> waiting = whenSignedIn;
            whenSignedIn = null;
            if (!task.isSuccessful() || isDestroyed()) return;
            gameClient = task.getResult();
            for (Runnable r : waiting) r.run();
            refreshGame();
        });
    }

    /** Runs r now when signed in, or once signed in if the answer is still pending; never when signed out. */
    void whenSignedIn(Runnable r) {
        if (gameClient != null) r.run();
        else if (whenSignedIn != null) whenSignedIn.add(r);
    }

    protected abstract void refreshGame();

    /** The leaderboard id to use for the given one: the id as it is (one set of leaderboards). */
    protected String resolveLeaderboard(String id) {
        return id;
    }
}
