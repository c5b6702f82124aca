package app.cards;

import android.view.View;

import com.zenvario.base.Scene;

/**
 * What GameView shows: the current Scene, and the view to redraw when the game asks for a frame.
 */
public abstract class Game
{
    /** What the app tells the running game: the signed-in player's name, and that services are ready. */
    public interface Listener
    {
        void setUsername(String username);
        void onRefresh();
    }

    protected View view;

    public abstract Scene getScene();

    public void setView(View view)
    {
        this.view = view;
    }
}
