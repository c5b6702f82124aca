package app.cards;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.RectF;
import android.view.KeyEvent;

import com.zenvario.base.Button;
import com.zenvario.base.Widget;

import java.util.List;

/**
 * A card game played at a table against the app, with a leaderboard. It lays out the options
 * (menu and win screen), shows the leaderboard rank, and plays the selected card on D-pad centre
 * or Enter.
 */
public abstract class TableCardGame extends BaseCardGame
{
    /** The leaderboard of one variant. */
    public interface ScoreProvider
    {
        /** Answers, maybe later and maybe never (signed out), with the stored scores and rank. */
        void requestScores(Leaderboard.ScoresListener listener);
        void setScores(int[] scores);
        void submit();
    }

    protected final ScoreProvider scoreBoard;
    private final boolean enableTooltips;
    private final ButtonSource buttonSource;

    public TableCardGame(Resources resources, Host host, SharedPreferences prefs, ScoreProvider scoreBoard,
                         boolean enableTooltips, ButtonSource buttonSource)
    {
        super(resources, host, prefs);
        this.scoreBoard = scoreBoard;
        this.enableTooltips = enableTooltips;
        this.buttonSource = buttonSource;
    }

    /**
     * Lays out, in width units, a rank label, BaseCardGame's options and two more rows (positions[0]
     * and [1]) in the lower 70% of the screen, and returns the top of the rank row: drawWin puts
     * the scores above it. Heights count in button heights bh with gaps s = bh/4, so a row after
     * a 2s gap takes 1.5. Example: 1080 x 1920 portrait with tooltips and the selector needs
     * 1 + 9.75 + 3 + 0.5 = 14.25 rows; bh = min(0.1, 0.7*1.78/14.25) ≈ 0.087, top ≈ 0.53.
     */
    protected float layoutOptions(List widgets, String rankText, RectF[] positions)
    {
        boolean portrait = orientation==Orientation.portrait;
        float tips = enableTooltips?1.5f:0, selector = buttonSource!=null?1.5f:0;
        // Portrait stacks everything; landscape has new game, tooltips and the two rows on the
        // left, sound, slider, pickers and selector on the right.
        float rows = portrait?1.5f+tips+1.5f+1.25f+2.5f+selector+3f:Math.max(1.5f+1.25f+2.5f+selector, 1.5f+tips+3f);
        rows += 1.5f; // the rank row and a bottom margin of 2s
        float bh = Math.min(portrait?0.1f:0.06f, 0.7f*aspect/rows);
        float s = bh*0.25f;
        float top = aspect-rows*bh;
        float left = portrait?0.15f:0.1f, right = portrait?0.75f:0.425f;
        if(rankText!=null&&rankText.length()>0) {
            widgets.add(new Button(new Widget.Callback()
            {
                @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount) {}
            },
                    new RectF(left, top, right, top+bh),
                    new Button.Label(resources().getString(R.string.rank_label)+rankText, 0)
            ));
        }
        float next = layoutOptions(widgets, top+bh, s, bh, enableTooltips, buttonSource);
        for(int i=0; i<positions.length; i++) {
            next += 2*s;
            positions[i] = new RectF(left, next, right, next+bh);
            next += bh;
        }
        return top;
    }

    /** The win screen shows the options under the scores. */
    @Override public void layoutWinButtons(List widgets)
    {
        buildMenuItems(widgets);
    }

    /**
     * The games client is ready (a player may have signed in): rebuild the options, which show the
     * rank, and ask for a frame.
     */
    @Override public void onRefresh()
    {
        if(isWin()) clearButtons();
        else resetMenu();
        host.onUpdate();
    }

    /** Whether popups showed when back was pressed (BaseCardGame.onBack clears them before asking backStaysInGame). */
    private boolean popupsShown;

    @Override public boolean onBack()
    {
        popupsShown = hasPopups();
        return super.onBack();
    }

    /** Back that cleared popups stays in the game; back on the plain game screen leaves the app. */
    @Override boolean backStaysInGame()
    {
        return popupsShown;
    }

    @Override boolean handleGameKey(int key)
    {
        if(key==KeyEvent.KEYCODE_DPAD_CENTER||key==KeyEvent.KEYCODE_ENTER||key==KeyEvent.KEYCODE_NUMPAD_ENTER) return playSelection();
        return false;
    }

    /** Scores the decided round and shows the win screen. */
    public abstract void finishGame();

    /** Plays the selected card, or takes the trick when the pile is selected; false when nothing is done. */
    public abstract boolean playSelection();
}
