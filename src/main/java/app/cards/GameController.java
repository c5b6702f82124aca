package app.cards;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zenvario.base.Scene;
import com.zenvario.base.Widget;

import cards.AdManager;

/**
 * Runs one of three variants of the game (2, 3 or 4 players). It is the games' Host (ads and
 * redraws) and the ButtonSource of their player-count selector; choosing a variant there creates
 * its game, makes it current and stores the choice as prefs int "players" (2, 3 or 4).
 */
public class GameController extends Game implements BaseCardGame.Host, BaseCardGame.ButtonSource
{
    /** A variant: its name, its selector icon and how to create its game. */
    public abstract static class GameVariant
    {
        public final String name;
        public final Widget.IconDrawer icon;

        public GameVariant(String name, Widget.IconDrawer icon)
        {
            this.name = name;
            this.icon = icon;
        }

        /** ghostPlayers true: restore a stored round or deal a new one (with the rules shown); false: open the scores. */
        public abstract BaseCardGame createGame(Resources resources, BaseCardGame.Host host, SharedPreferences prefs, boolean ghostPlayers);
    }

    private final Resources resources;
    private final AdManager ads;
    private final SharedPreferences prefs;
    private final GameVariant[] variants;
    private int index;
    private BaseCardGame game;

    /** index is the stored player count minus 2; out of range it falls back to 3 players. */
    public GameController(Resources resources, AdManager ads, SharedPreferences prefs,
                          GameVariant twoPlayers, GameVariant threePlayers, GameVariant fourPlayers, int index)
    {
        this.resources = resources;
        this.ads = ads;
        this.prefs = prefs;
        variants = new GameVariant[] { twoPlayers, threePlayers, fourPlayers };
        this.index = (index>=0&&index<variants.length)?index:1;
        game = variants[this.index].createGame(resources, this, prefs, true);
    }

    @Override public Scene getScene()
    {
        return game;
    }

    public void setPlayerName(String name)
    {
        game.setUsername(name);
    }

    public void refresh()
    {
        game.onRefresh();
    }

    /** The ads ratio: the larger, the rarer the interstitial after a round. */
    @Override public int getAdsRatio()
    {
        return ads.getRatio();
    }

    /** Shows the interstitial through the AdManager. */
    @Override public boolean showInterstitial()
    {
        return ads.showInterstitial();
    }

    /** The game asks for a frame. */
    @Override public void onUpdate()
    {
        if(view!=null) view.invalidate();
    }

    @Override public int getCount()
    {
        return variants.length;
    }

    @Override public Widget.IconDrawer getIcon(int index)
    {
        return variants[index].icon;
    }

    /**
     * The selector chose a variant. Another one than the current is created (its stored round
     * restored, or a new one dealt) and becomes current (GameView gives it the focus listener);
     * returns whether the game changed.
     */
    @Override public boolean choose(int index)
    {
        if(index<0||index>=variants.length||index==this.index) return false;
        game = variants[index].createGame(resources, this, prefs, true);
        this.index = index;
        prefs.edit().putInt("players", index+2).apply();
        onUpdate();
        return true;
    }

    public static Widget.IconDrawer twoPlayerIcon(Resources resources)
    {
        return playerIcon(2, resources.getString(R.string.players_2));
    }

    public static Widget.IconDrawer threePlayerIcon(Resources resources)
    {
        return playerIcon(3, resources.getString(R.string.players_3));
    }

    public static Widget.IconDrawer fourPlayerIcon(Resources resources)
    {
        return playerIcon(4, resources.getString(R.string.players_4));
    }

    /** A row of one dot per player over the label, inside pos inset by size. */
    private static Widget.IconDrawer playerIcon(final int players, final String label)
    {
        return new Widget.IconDrawer()
        {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG) { { setShadowLayer(2, 0, 0, 0xFF000000); } };

            @Override public void draw(Canvas canvas, RectF pos, float size)
            {
                RectF r = new RectF(pos);
                r.inset(size, size);
                if(r.width()<=0||r.height()<=0) return;
                paint.setColor(0xFFFFFFFF);
                float d = Math.min(r.height()*0.4f, r.width()/(2*players+1));
                float x = r.centerX()-d*(players-1), y = r.top+r.height()*0.3f;
                for(int i=0; i<players; i++) canvas.drawCircle(x+2*d*i, y, d*0.4f, paint);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(r.height()*0.3f);
                float w = paint.measureText(label);
                if(w>r.width()) paint.setTextSize(paint.getTextSize()*r.width()/w);
                canvas.drawText(label, r.centerX(), r.bottom-r.height()*0.08f, paint);
            }
        };
    }
}
