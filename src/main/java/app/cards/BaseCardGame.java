/*
 * Runs a card-game scene with four screens (game, win, menu, info) and leaves the game rules to
 * subclasses through abstract hooks. Each screen switch clears the widget list, and drawFrame
 * rebuilds it lazily for the current screen on the next frame. A touch down records one pending
 * touch and where it landed, and the matching drag and up events are routed from that record.
 * onResize derives the card size, seat positions and portrait bitmaps from the screen size and the
 * chosen card set. For that, loadPreferences and one of the setXOpponents methods must run first.
 * The drawing helpers set each card's animation target and draw still cards at once, while cards
 * still moving go into caller lists to be drawn later.
 */
package app.cards;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.KeyEvent;

import com.zenvario.base.Button;
import com.zenvario.base.Chooser;
import com.zenvario.base.Overlay;
import com.zenvario.base.Popup;
import com.zenvario.base.ResourceManager;
import com.zenvario.base.Scene;
import com.zenvario.base.Selector;
import com.zenvario.base.Shapes;
import com.zenvario.base.Slider;
import com.zenvario.base.TouchEvent;
import com.zenvario.base.Vector2D;
import com.zenvario.base.Widget;
import com.zenvario.base.Widget.IconDrawer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.icons.Card;
import app.icons.CardSet;
import app.icons.Renderable;
import app.icons.SpriteManager;

/**
 * Widget rects built here are in units of the screen width on both axes, so a y of aspect is the
 * bottom edge; drawFrame multiplies a button rect by width to get pixels.
 */
public abstract class BaseCardGame extends Scene implements Game.Listener
{
    /**
     * One paint shared by every caller of getSolidPaint; each call overwrites its color, so a
     * returned paint must be used before the next call.
     */
    protected static Paint solidPaint = new Paint() { { setColor(0xFF000000); setAntiAlias(true); } };
    /**
     * Shared the same way through getTextPaint and getBoldTextPaint, which reset size, color,
     * shadow, alignment and boldness on each call.
     */
    protected static TextPaint textPaint = new TextPaint() { { setColor(0xFF000000); setShadowLayer(1, 0, 0, 0xAA000000); setAntiAlias(true); } };
    /**
     * drawOverlapCards draws a card dimmed when the filter rejects it.
     */
    protected interface CardFilter { boolean accept(Card card); }
    /**
     * Feeds the selector built by layoutOptions; choose receives the chosen index.
     */
    public interface ButtonSource
    {
        int getCount();
        IconDrawer getIcon(int index);
        boolean choose(int index);
    }

    public interface Host
    {
        int getAdsRatio();
        void onUpdate();
        boolean showInterstitial();
    }

    /**
     * name is the value persisted under "cardBack" and matched in loadPreferences; resId is drawn
     * by the picker icon and preloaded.
     */
    public static class CardBack {
        public CardBack(String name, int resId) { this.name=name; this.resId=resId; }
        public String name;
        public int resId;
    }
    protected final Host host;
    protected final SharedPreferences prefs;
    enum Screen { game, win, menu, info }
    enum Orientation { portrait, landscape }
    /**
     * One seat at the table: index 0 is the local player, and higher indices are opponents with a
     * rendered portrait. onResize fills in every position field.
     */
    protected static class Slot
    {
        private Slot(String label) { this.label =label; }
        private Slot(Renderable renderer, String label) { this.renderer=renderer; this.label=label; }
        public String label;
        /**
         * Drawn into bitmap by onResize; slot 0 is built without one.
         */
        private Renderable renderer;
        /**
         * Anchor point and pointing angle for popups raised with addSlotPopup.
         */
        public float x, y, angle;
        /**
         * Read by drawCardSpread: 0 centres the spread on centerX, 1 makes it end there, and any
         * other value starts it there; a positive align also puts the label to the left and
         * right-aligned.
         */
        public int align;
        public Bitmap bitmap;
        /**
         * Pixel point around which the slot's cards are spread.
         */
        public float centerX, centerY;
        /**
         * Pixel position of the top-left corner of the portrait bitmap.
         */
        public int left, top;
    }
    /**
     * Every switch clears buttons so that drawFrame lays out the widgets of the new screen.
     */
    private Screen screen = Screen.game;
    /**
     * Screen left most recently. buildMenuButtons focuses the button that reopens it, then resets
     * it to game.
     */
    Screen previousScreen = Screen.game;
    enum TouchTarget { controls, info, game, background }
    /**
     * Where the pending touch went down; it decides how its drags and release are handled.
     */
    TouchTarget touchTarget;
    /**
     * The touch being tracked; drag and up events from any other touch object are ignored.
     */
    TouchEvent pendingTouch;
    /**
     * Uptime in milliseconds when the info screen closed; while nonzero, drawFrame plays a 250 ms
     * shrinking rectangle, and zero means no animation.
     */
    private long infoOpenTime = 0;
    protected Paint cardPaint = new Paint()
    {{
        setAntiAlias(true);
        setFilterBitmap(true);
        setDither(true);
    }};
    /**
     * Built on first use by getDimPaint.
     */
    private Paint dimPaint = null;
    /**
     * EVEN_ODD makes subpaths that lie inside others into holes, which drawLogo relies on.
     */
    protected Path shapePath = new Path() { { setFillType(FillType.EVEN_ODD); } };
    /**
     * Scratch matrix shared by createCardSetIcon and drawLogo; each use resets it with
     * setTranslate before composing.
     */
    protected Matrix matrix = new Matrix();
    protected int width = 0, height = 0;
    protected Orientation orientation = Orientation.portrait;
    /**
     * Height over width, recomputed in onResize; 1.6 holds until the first resize.
     */
    protected float aspect = 1.6f;
    /**
     * Side in pixels of each square portrait bitmap: twice cardWidth, rounded.
     */
    private int slotSize = 0;
    /**
     * Half the drawn card height, because drawCardWithPaint draws cards from -topInset to
     * +topInset around the card position.
     */
    protected float topInset = 0;
    /**
     * Half the drawn card width, derived from topInset and the card set's proportions in onResize.
     */
    protected float cardWidth = 0f;
    protected int slotCount = 0;
    private Slot slots[] = new Slot[0];
    /**
     * Popups are aged each frame and removed when update reports them done; any touch down clears
     * them all.
     */
    private final List popups = new ArrayList();

    protected CardBack cardBack=null;
    private CardBack cardBacks[]=null;
    protected CardSet cardSet=null;
    private CardSet cardSets[]=null;
    /**
     * Card ids passed to each set's load call and used by createCardSetIcon to choose the two
     * cards shown on a set's icon.
     */
    private int setIndices[]=null;
    protected boolean tooltipsEnabled = true;
    /**
     * Kept in 0.4..2.4 by the slider mapping in layoutOptions.
     */
    protected float animSpeed = 1;
    protected boolean sfxEnabled = false;
    protected SpriteManager soundPlayer = new SpriteManager();

    private final Resources resources;
    private final InfoPanel infoPanel = new InfoPanel();
    /**
     * True only while the info screen is shown and the info panel holds focus; it enables key
     * scrolling and back-to-exit there.
     */
    boolean infoActive = false;
    Overlay.Listener listener = null;

    public BaseCardGame(Resources resources, Host host, SharedPreferences prefs)
    {
        this.resources=resources;
        this.host=host;
        this.prefs=prefs;
    }

    /**
     * Linear search that returns the first card whose id equals c, or null when none matches or
     * the list is empty.
     */
    protected static Card findCard(List list, int c)
    {
        for(Iterator i=list.iterator(); i.hasNext();) {
            Card card = (Card) i.next();
            if(card.id==c) return card;
        }
        return null;
    }

    /**
     * Adds the info and menu buttons at the right edge, stacked above and below
     * computeMenuButtonsY, plus a quit button at the top when quit is set. The flags menu and info
     * are passed to the two buttons and mark which one belongs to the open screen.
     */
    private void buildMenuButtons(boolean menu, boolean info, boolean quit)
    {
        // Button side as a fraction of width. Example: 1000x1600 portrait gives 1700 > 1600, so
        // size = 1.6*0.15/1.7 ≈ 0.141; a 1600x1000 landscape screen gives 0.15*0.625 ≈ 0.094.
        float size = (orientation==Orientation.portrait)?((width*1.7f<=height)?0.15f:aspect*0.15f/1.7f):0.15f*aspect;
        float y = computeMenuButtonsY(size);
        // The info button ends bleed above y and the menu button starts bleed below it, leaving a
        // gap of 26% of size between them.
        float bleed = 0.13f*size;
        Button infoButton = new Button(new Widget.Callback()
        {
            @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
            {
                // Popups are dropped before the screen changes so none outlive the screen that
                // raised them.
                clearPopups();
                if(screen!= Screen.info) goToInfo();
                else switchToGame();
            }
        },
                new RectF(1.0f-size, y-bleed-size, 1, y-bleed), new Button.Shape(null,100)
        {
            @Override public Path path() { return Shapes.infoIcon(); }
        },
                info
        );
        // Added first, so on the game screen buttons.get(0) is this info button; the closing
        // animation in drawFrame relies on that index.
        buttons.add(infoButton);
        float y2 = y+bleed;
        Button menuButton = new Button(new Widget.Callback()
        {
            @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
            {
                clearPopups();
                if(screen!= Screen.menu) switchToMenu();
                else switchToGame();
            }
        },
                new RectF(1.0f-size, y2, 1, y2+size), new Button.Shape(null)
        {
            @Override public Path path() { return Shapes.menuIcon(); }
        },
                menu
        );
        buttons.add(menuButton);
        // After a rebuild, focus goes back to the button whose screen was just closed, and
        // previousScreen is reset so this happens once.
        if(listener!=null) {
            if(previousScreen == Screen.menu) listener.focusWidget(menuButton);
            else if(previousScreen == Screen.info) listener.focusWidget(infoButton);
            previousScreen = Screen.game;
        }
        if(quit) {
            buttons.add(new Button(new Widget.Callback()
                                   {
                                       @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
                                       {
                                           // Ends the whole process rather than switching screens.
                                           System.exit(0);
                                       }
                                   },
                            new RectF(1.0f-size, bleed, 1, bleed+size), new Button.Shape(null,0x100)
                            {
                                @Override public Path path() { return Shapes.exitIcon(); }
                            }
                    )
            );
        }
    }

    /**
     * Icon for the card-back picker. The drawable is halved with filtering until its longer side
     * is at most 1.8 times the target box, then drawn scaled and centred. Example: a 512 px bitmap
     * in a 100 px box is halved to 256 and then 128, and is drawn at a scale of 100/128.
     */
    private IconDrawer createSlotIcon(int resId)
    {
        return new IconDrawer()
        {
            @Override public void draw(Canvas canvas, RectF pos, float size)
            {
                // The rect is inset by three quarters of the widget's size value on each side
                // before fitting.
                RectF rect = new RectF(pos);
                rect.inset(size*0.75f, size*0.75f);
                float wh = Math.min(rect.width(), rect.height());
                Bitmap bitmap = ResourceManager.getInstance().getBitmap(resId);
                int w=bitmap.getWidth(), h=bitmap.getHeight();
                float m = Math.max(w, h);
                while(m>wh*1.8f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, w>>1, h>>1, true);
                    w = bitmap.getWidth(); h = bitmap.getHeight(); m = Math.max(w, h);
                }
                // A local matrix is used here, so the shared matrix field is left untouched.
                Matrix m2=new Matrix();
                m2.setTranslate(w*-0.5f, h*-0.5f);
                float s = wh/m;
                m2.postScale(s, s);
                m2.postTranslate(rect.centerX(), rect.centerY());
                canvas.drawBitmap(bitmap, m2, cardPaint);
            }
        };
    }

    /**
     * Picker icon showing two cards of the set fanned apart: the card for setIndices[1] is tilted
     * -10 degrees left of centre, and the card for setIndices[0] is drawn on top tilted +10
     * degrees to the right.
     */
    private IconDrawer createCardSetIcon(CardSet set)
    {
        return new IconDrawer()
        {
            @Override public void draw(Canvas canvas, RectF pos, float size)
            {
                RectF rect = new RectF(pos);
                rect.inset(size*0.75f, size*0.75f);
                float wh = Math.min(rect.width(), rect.height());
                // When setIndices has fewer than two entries, fixed rank and suit values are used
                // instead of CardSet.rankOf and suitOf of setIndices[1].
                Bitmap bitmap = set.getCardBitmap(setIndices==null||setIndices.length<=1?7:CardSet.rankOf(setIndices[1]), setIndices==null||setIndices.length<=1?3:CardSet.suitOf(setIndices[1]), setIndices==null||setIndices.length<=1?3:CardSet.suitOf(setIndices[1]));
                int w=bitmap.getWidth(), h=bitmap.getHeight();
                float m = Math.max(w, h);
                while(m>wh*1.8f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, w>>1, h>>1, true);
                    w = bitmap.getWidth(); h = bitmap.getHeight(); m = Math.max(w, h);
                }
                matrix.setTranslate(w*-0.5f, h*-0.5f);
                float s = wh/m;
                matrix.postScale(s, s);
                matrix.postRotate(-10);
                // Each card is shifted 11% of the box side from the centre, so the pair overlaps
                // and spreads.
                matrix.postTranslate(rect.centerX() - 0.11f*wh, rect.centerY());
                canvas.drawBitmap(bitmap, matrix, cardPaint);
                bitmap = set.getCardBitmap(setIndices==null||setIndices.length<=0?12:CardSet.rankOf(setIndices[0]), setIndices==null||setIndices.length<=0?0:CardSet.suitOf(setIndices[0]), setIndices==null||setIndices.length<=0?0:CardSet.suitOf(setIndices[0]));
                w=bitmap.getWidth(); h=bitmap.getHeight();
                // The second card is halved the same way but reuses the scale s computed for the
                // first card.
                while(Math.max(w, h)>wh*1.8f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, w>>1, h>>1, true);
                    w = bitmap.getWidth(); h = bitmap.getHeight();
                }
                matrix.setTranslate(w*-0.5f, h*-0.5f);
                matrix.postScale(s, s);
                matrix.postRotate(10);
                matrix.postTranslate(rect.centerX() + 0.11f*wh, rect.centerY());
                canvas.drawBitmap(bitmap, matrix, cardPaint);
            }
        };
    }

    /**
     * Sets the color on the shared static paint and returns it. Style and stroke width are left as
     * the last caller set them, which is why drawSelectionOutline restores FILL.
     */
    public static Paint getSolidPaint(int argb)
    {
        solidPaint.setColor(argb);
        return solidPaint;
    }

    /**
     * The shadow offset is 30% of the shadow radius on both axes, so shadow 0 gives no offset, and
     * boldness is reset for paints that were taken bold earlier.
     */
    public static TextPaint getTextPaint(float size, int argb, float shadow, Paint.Align align)
    {
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(size);
        textPaint.setColor(argb);
        textPaint.setShadowLayer(shadow, 0.3f*shadow, 0.3f*shadow, 0xAA000000);
        textPaint.setTextAlign(align);
        return textPaint;
    }

    /**
     * Same as getTextPaint but with fake bold turned on for the shared paint.
     */
    protected static Paint getBoldTextPaint(float size, int argb, float shadow, Paint.Align align)
    {
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(size);
        textPaint.setColor(argb);
        textPaint.setShadowLayer(shadow, 0.3f*shadow, 0.3f*shadow, 0xAA000000);
        textPaint.setTextAlign(align);
        return textPaint;
    }

    /**
     * Returns an opponent index from 1 to slotCount-1. Example: with 4 slots, Math.random()*3
     * floors to 0..2, giving 1..3; with 2 slots, 1 is returned directly.
     */
    protected int pickRandomOpponent()
    {
        return slotCount == 2 ? 1:1+(int)Math.floor(Math.random()*(slotCount-1));
    }

    /**
     * Places a popup next to the card's animation target, pointing back at it.
     */
    protected void addPopup(String text, Card card, float opacity)
    {
        float x = card.target.x, y = card.target.y;
        // Cards in the top band (y < 2*topInset) get angles of 50 or 130 and the rest get 310 or
        // 230, with the left half of the screen taking the first value. Example: with topInset
        // 150, a card at (200,100) gets angle 50 and its popup moves down to y 250.
        float angle = (y<topInset*2f)?((x<width*0.5f)?50:130):((x<width*0.5f)?310:230);
        if(y<topInset*2) y+=topInset; else y-=topInset;
        popups.add(new Popup(text, x, y, angle, opacity));
    }

    protected void clearButtons()
    {
        buttons.clear();
    }

    /**
     * drawFrame calls this while the win screen has no widgets.
     */
    public abstract void layoutWinButtons(List ttb);

    protected void clearPopups()
    {
        popups.clear();
    }

    /**
     * Called by drawFrame after the game-screen menu buttons are built.
     */
    public void addGameButtons(List ttb)
    {
        // by default, nothing here
    }

    /**
     * Sets the local player's label and persists it under "username"; null restores the default
     * name resource and removes the stored value.
     */
    public void setUsername(String username)
    {
        if(username==null) {
            if(slots!=null) slots[0].label = resources().getString(R.string.defaultUsername);
            prefs.edit().remove("username").apply();
        } else {
            if(slots!=null) slots[0].label = username;
            prefs.edit().putString("username", username).apply();
        }
    }

    /**
     * drawFrame calls this after buildMenuButtons when the menu screen has no widgets.
     */
    public abstract void buildMenuItems(List ttb);

    /**
     * Does nothing when already on the win screen; otherwise it clears widgets so the win buttons
     * are laid out on the next frame.
     */
    protected void switchToWin()
    {
        if(screen== Screen.win) return;
        screen = Screen.win;
        buttons.clear();
    }

    /**
     * Uses the popup anchor and angle that onResize stored for the slot, so onResize must have run
     * for that slot.
     */
    protected void addSlotPopup(String name, int slot, float opacity)
    {
        Slot s = getSlot(slot);
        popups.add(new Popup(name, s.x, s.y, s.angle, opacity));
    }

    /**
     * previousScreen is set before the early return so buildMenuButtons can refocus the button
     * that opened the screen just left.
     */
    protected void switchToGame()
    {
        previousScreen = screen;
        if(screen== Screen.game) return;
        // Leaving the info screen stamps the time that starts the 250 ms closing animation in
        // drawFrame.
        if(screen == Screen.info) infoOpenTime=SystemClock.uptimeMillis();
        screen = Screen.game;
        buttons.clear();
    }

    /**
     * Lays out the option widgets from y downward with gap s in width units, in one column for
     * portrait and in two columns (0.1..0.425 and 0.475..0.8) for landscape. Within this method,
     * buttons names the ButtonSource parameter, not the widget list. The return value is the
     * bottom of the last row added to the column that holds the new-game button; in landscape that
     * is the left column, above the right column's pickers.
     */
    protected float layoutOptions(List ttb, float y, float s, float buttonHeight, boolean enableTooltips, ButtonSource buttons)
    {
        float next;
        RectF selectorPos=null;
        if(orientation==Orientation.portrait) {
            y += 2*s;
            next = y+buttonHeight;
            ttb.add(new Button(new Widget.Callback()
            {
                @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount) {
                    startNewGame();
                }
            },
                    new RectF(0.15f, y, 0.75f, next),
                    new Button.Label(resources().getString(R.string.newGame), 0)
            ));
            if(enableTooltips) {
                y = next + 2*s;
                next = y + buttonHeight;
                ttb.add(new com.zenvario.base.Toggle(new Widget.Callback()
                {
                    @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
                    {
                        // A nonzero pressCount means the toggle is on; the preference is written
                        // only when the value really changes.
                        boolean e=(pressCount!=0);
                        if(tooltipsEnabled!=e) {
                            SharedPreferences.Editor prefsEdit=prefs.edit();
                            tooltipsEnabled = e;
                            prefsEdit.putBoolean("tooltips", tooltipsEnabled).apply();
                        }
                    }
                },
                        new RectF(0.15f, y, 0.75f, next),
                        new com.zenvario.base.Button.Text(resources().getString(R.string.tooltips)),
                        tooltipsEnabled
                ));
            }
            y = next + 2*s;
            next = y + buttonHeight;
            ttb.add(new com.zenvario.base.Toggle(new Widget.Callback()
            {
                @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
                {
                    boolean en=(pressCount!=0);
                    if(en!=sfxEnabled) {
                        sfxEnabled = en;
                        // Sound resources are registered only when turning sound on; turning it
                        // off just stores 0.
                        if(en) soundPlayer.registerResources(ResourceManager.getInstance());
                        prefs.edit().putInt("sfx", sfxEnabled?1:0).apply();
                    }
                }
            },
                    new RectF(0.15f, y, 0.75f, next),
                    new com.zenvario.base.Button.Text(resources().getString(R.string.soundEffects)),
                    sfxEnabled
            ));
            y = next + s;
            next = y + buttonHeight;
            // The slider value v in 0..1 maps to animSpeed = 2v + 0.4, and the initial value
            // inverts that. Example: the default speed 1 starts the slider at 0.3.
            ttb.add(new com.zenvario.base.Slider(new Widget.Callback()
            {
                @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
                {
                    if(pressCount!=0) {
                        animSpeed = ((Slider)w).value*2f + 0.4f;
                        prefs.edit().putFloat("anispeed", animSpeed).apply();
                    }
                }
            },
                    new RectF(0.15f, y, 0.75f, next),
                    resources().getString(R.string.animationSpeed),
                    (animSpeed-0.4f)*0.5f
            ));
            y = next + 2*s;
            next = y + 2*buttonHeight;
            // The pickers go through addCardSetPicker and addCardBackPicker, which add to the
            // scene's own widget list rather than to ttb.
            addCardSetPicker(new RectF(0.15f, y, 0.43f, next));
            addCardBackPicker(new RectF(0.47f, y, 0.75f, next));
            // A null source leaves selectorPos null and adds no selector.
            if(buttons!=null) {
                y = next + 2*s;
                next = y + buttonHeight;
                selectorPos = new RectF(0.15f, y, 0.75f, next);
            }
        } else {
            // Landscape rows: new game and, if enabled, tooltips on the left, and sound, speed,
            // pickers and selector on the right.
            y += 2*s;
            next = y+buttonHeight;
            // the first row is shared by the new game button and the sound toggle
            float rowTop = y, rowBottom = next;
            ttb.add(new Button(new Widget.Callback()
            {
                @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
                {
                    startNewGame();
                }
            },
                    new RectF(0.1f, y, 0.425f, next),
                    new Button.Label(resources().getString(R.string.newGame), 0)
            ));
            if(enableTooltips) {
                y = next + 2*s;
                next = y + buttonHeight;
                ttb.add(new com.zenvario.base.Toggle(new Widget.Callback()
                {
                    @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
                    {
                        boolean e=(pressCount!=0);
                        if(tooltipsEnabled!=e) {
                            SharedPreferences.Editor prefsEdit=prefs.edit();
                            tooltipsEnabled = e;
                            prefsEdit.putBoolean("tooltips", tooltipsEnabled).apply();
                        }
                    }
                },
                        new RectF(0.1f, y, 0.425f, next),
                        new com.zenvario.base.Button.Text(resources().getString(R.string.tooltips)),
                        tooltipsEnabled
                ));
            }
            // Shares the first row with the new-game button through rowTop and rowBottom.
            ttb.add(new com.zenvario.base.Toggle(new Widget.Callback()
            {
                @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
                {
                    boolean en=(pressCount!=0);
                    if(en!=sfxEnabled) {
                        sfxEnabled = en;
                        if(en) soundPlayer.registerResources(ResourceManager.getInstance());
                        prefs.edit().putInt("sfx", sfxEnabled?1:0).apply();
                    }
                }
            },
                    new RectF(0.475f, rowTop, 0.8f, rowBottom),
                    new com.zenvario.base.Button.Text(resources().getString(R.string.soundEffects)),
                    sfxEnabled
            ));
            y = rowBottom + s;
            float bottom = y + buttonHeight;
            ttb.add(new com.zenvario.base.Slider(new Widget.Callback()
            {
                @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
                {
                    if(pressCount!=0) {
                        animSpeed = ((Slider)w).value*2f + 0.4f;
                        prefs.edit().putFloat("anispeed", animSpeed).apply();
                    }
                }
            },
                    new RectF(0.475f, y, 0.8f, bottom),
                    resources().getString(R.string.animationSpeed),
                    (animSpeed-0.4f)*0.5f
            ));
            y = bottom + 2*s;
            bottom = y + 2*buttonHeight;
            addCardSetPicker(new RectF(0.475f, y, 0.625f, bottom));
            addCardBackPicker(new RectF(0.65f, y, 0.8f, bottom));
            if(buttons!=null) {
                y = bottom + 2*s;
                selectorPos = new RectF(0.475f, y, 0.8f, y+buttonHeight);
            }
        }
        if(buttons!=null) {
            // getIcon is called for indices 0, 1 and 2 whatever getCount returns, so a source must
            // answer those three.
            IconDrawer icons[] = { buttons.getIcon(0), buttons.getIcon(1), buttons.getIcon(2) };
            // Unlike the other rects, the selector's position is converted to pixels here by
            // multiplying each edge by width.
            selectorPos.top *= width;
            selectorPos.bottom *= width;
            selectorPos.left *= width;
            selectorPos.right *= width;
            Selector s1 = new Selector(new Widget.Callback()
            {
                @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
                {
                    // pressCount is passed on as the chosen index, and the boolean result is
                    // dropped.
                    buttons.choose(pressCount);
                }
            },
                    selectorPos, 0, icons, buttons.getCount());
            s1.mode = Selector.Mode.oneButton;
            ttb.add(s1);
        }
        return next;
    }

    /**
     * previousScreen is set even when the info screen is already open; a first entry clears
     * widgets and hands the panel to the subclass.
     */
    protected void goToInfo()
    {
        previousScreen = Screen.info;
        if(screen== Screen.info) return;
        screen = Screen.info;
        buttons.clear();
        attachInfoPanel(infoPanel);
    }

    protected boolean hasPopups()
    {
        return !popups.isEmpty();
    }

    /**
     * Records menu as the last screen left before switching, so focus returns to the menu button
     * on leaving it.
     */
    protected void switchToMenu()
    {
        previousScreen = Screen.menu;
        if(screen== Screen.menu) return;
        screen = Screen.menu;
        buttons.clear();
    }

    /**
     * Builds one icon per card back and preselects the current one; if the current back is not in
     * the array, index 0 is shown as selected.
     */
    protected void addCardBackPicker(RectF rect)
    {
        IconDrawer icons[] = new IconDrawer[cardBacks.length];
        int selectedIndex = 0;
        for(int i=0; i<cardBacks.length; i++) {
            icons[i] = createSlotIcon(cardBacks[i].resId);
            if(cardBacks[i]==cardBack) selectedIndex=i;
        }
        buttons.add(new Chooser(new Widget.Callback()
        {
            @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
            {
                // The chosen back is persisted by name, so loadPreferences can find it again by
                // string match.
                cardBack=cardBacks[pressCount];
                prefs.edit().putString("cardBack", cardBack.name).apply();
            }
        },
                rect,
                selectedIndex,
                icons
        ));
    }

    public abstract void onRefresh();

    /**
     * A choice equal to the current set is ignored. A new set is loaded with null indices,
     * persisted by name, and followed by a layout pass, because cardWidth depends on the set's
     * width and height.
     */
    protected void addCardSetPicker(RectF rect)
    {
        IconDrawer icons[] = new IconDrawer[cardSets.length];
        int selectedIndex = 0;
        for(int i=0; i<cardSets.length; i++) {
            icons[i] = createCardSetIcon(cardSets[i]);
            if(cardSets[i]==cardSet) selectedIndex=i;
        }
        buttons.add(new Chooser(new Widget.Callback()
        {
            @Override public void onPress(Widget w, RectF pos, float x, float y, int pressCount)
            {
                if(cardSet!=cardSets[pressCount]) {
                    cardSet=cardSets[pressCount];
                    cardSet.load(ResourceManager.getInstance(), null);
                    prefs.edit().putString("cardSet", cardSet.getName()).apply();
                    onLayoutChanged();
                }
            }
        },
                rect,
                selectedIndex,
                icons
        ));
    }

    /**
     * Needs cardSet and the slots array set up before it runs. It sets the scale values, then the
     * portrait bitmap, label box, card spread point and popup anchor of each opponent slot for 2,
     * 3 or 4 slots, and finally slot 0's spread point and anchor.
     */
    public void onResize(float topInset)
    {
        aspect = (float)height/(float)width;
        orientation = (height>=width)?Orientation.portrait:Orientation.landscape;
        // Both values scale with the geometric mean of the screen sides. Example: 1000x1600 gives
        // a mean of about 1265, so Card.scale is 758 and tapRadius about 19.
        Card.scale = (int)(Math.sqrt(width*height) * 0.6f);
        TouchEvent.tapRadius = (float)Math.sqrt(width*height)*0.015f;
        this.topInset = topInset;
        // Example: topInset 150 with a set 200 wide and 300 high gives cardWidth 100 and slotSize
        // 200.
        cardWidth = topInset*cardSet.width/cardSet.height;
        slotSize=Math.round(cardWidth*2);
        if(slots.length==2) {
            Slot s;
            slots[1].bitmap=Bitmap.createBitmap(slotSize, slotSize, Bitmap.Config.ARGB_8888);
            slots[1].renderer.draw(new Canvas(slots[1].bitmap), new RectF(0, 0, slotSize, slotSize));
            slots[1].top=0;
            // One opponent is centred at the top in portrait and sits in the top-left corner in
            // landscape. Example: width 1000 and slotSize 200 give left 400.
            slots[1].left=(orientation==Orientation.portrait)?(width-slotSize)/2:0;
            slots[1].centerY=(orientation==Orientation.portrait)?topInset+0.9f*slotSize:1.1f*topInset;
            slots[1].centerX=(orientation==Orientation.portrait)?width*0.5f:slotSize+cardWidth;
            slots[1].align=(orientation==Orientation.portrait)?0:-1;
            // The popup anchor is just right of the portrait, at three quarters of its height.
            slots[1].x=slots[1].left+1.025f*slotSize;
            slots[1].y=0+slotSize*0.75f;
            slots[1].angle=40;
            s=slots[0];
            s.centerX=width*0.5f;
            // The local hand sits 0.78 card widths plus half a card height above the bottom.
            // Example: height 1600, topInset 150 and cardWidth 100 give 1372.
            s.centerY=height-topInset-0.5f*cardWidth-0.28f*cardWidth;
            s.x=s.centerX;
        }
        else if(slots.length==3) {
            Slot s;
            slots[1].bitmap=Bitmap.createBitmap(slotSize, slotSize, Bitmap.Config.ARGB_8888);
            slots[1].renderer.draw(new Canvas(slots[1].bitmap), new RectF(0, 0, slotSize, slotSize));
            slots[2].bitmap=Bitmap.createBitmap(slotSize, slotSize, Bitmap.Config.ARGB_8888);
            // The right-hand portrait is drawn with a rect whose left and right are exchanged,
            // unlike the left-hand one.
            slots[2].renderer.draw(new Canvas(slots[2].bitmap), new RectF(slotSize, 0, 0, slotSize));
            slots[1].top=0;
            slots[2].top=0;
            slots[1].left=0;
            slots[2].left=width-slotSize;
            slots[1].centerY=(orientation==Orientation.portrait)?topInset+0.9f*slotSize:1.1f*topInset;
            slots[2].centerY=slots[1].centerY;
            slots[1].centerX=(orientation==Orientation.portrait)?cardWidth*1.25f:slotSize+cardWidth*1.25f;
            slots[2].centerX=((orientation==Orientation.portrait)?width:width-slotSize)-cardWidth*1.25f;
            slots[1].align=-1;
            slots[2].align=1;
            slots[1].x=1.05f*slotSize;
            slots[2].x=width-1.05f*slotSize;
            slots[1].y=slots[2].y=0.75f*slotSize;
            slots[1].angle=40;
            slots[2].angle=140;
            s=slots[0];
            s.centerX=width*0.5f;
            s.centerY=height-topInset-0.5f*cardWidth-0.28f*cardWidth;
            s.x=s.centerX;
        }
        else if(slots.length==4) {
            Slot s;
            slots[1].bitmap=Bitmap.createBitmap(slotSize, slotSize, Bitmap.Config.ARGB_8888);
            slots[1].renderer.draw(new Canvas(slots[1].bitmap), new RectF(0, 0, slotSize, slotSize));
            slots[2].bitmap=Bitmap.createBitmap(slotSize, slotSize, Bitmap.Config.ARGB_8888);
            slots[2].renderer.draw(new Canvas(slots[2].bitmap), new RectF(0, 0, slotSize, slotSize));
            slots[3].bitmap=Bitmap.createBitmap(slotSize, slotSize, Bitmap.Config.ARGB_8888);
            slots[3].renderer.draw(new Canvas(slots[3].bitmap), new RectF(slotSize, 0, 0, slotSize));
            if(orientation==Orientation.portrait) {
                // In portrait the side opponents sit 20% of the width lower than the top-centre
                // one.
                int gap=Math.round(width*0.2f);
                slots[2].top=0;
                slots[1].top=gap;
                slots[3].top=gap;
                slots[1].left=0;
                slots[2].left=(width-slotSize)/2;
                slots[3].left=width-slotSize;
                slots[2].centerY=topInset+0.9f*slotSize;
                slots[1].centerY=slots[3].centerY=topInset+0.9f*slotSize+gap;
                slots[1].centerX=cardWidth*1.25f;
                slots[2].centerX=width*0.5f;
                slots[3].centerX=width-cardWidth*1.25f;
                slots[1].align=-1;
                slots[2].align=0;
                slots[3].align=1;
                slots[1].x=1.05f*slotSize;
                slots[2].x=(width+1.05f*slotSize)*0.5f;
                slots[3].x=width-1.05f*slotSize;
                slots[2].y=0.75f*slotSize;
                slots[1].y=slots[3].y=0.75f*slotSize+gap;
                slots[1].angle=slots[2].angle=40;
            }
            else {
                // In landscape slots 1 and 2 share the left edge, with slot 1 lowered by 45% of
                // the height.
                int gap=Math.round(height*0.45f);
                slots[1].top=gap;
                slots[2].top=0;
                slots[3].top=0;
                slots[1].left=0;
                slots[2].left=0;
                slots[3].left=width-slotSize;
                slots[1].centerY=1.1f*topInset+gap;
                slots[2].centerY=slots[3].centerY=1.1f*topInset;
                slots[1].centerX=slots[2].centerX=slotSize+cardWidth*1.25f;
                slots[3].centerX=(width-slotSize-cardWidth*1.25f);
                slots[1].align=-1;
                slots[2].align=-1;
                slots[3].align=1;
                slots[1].x=slots[2].x=1.05f*slotSize;
                slots[3].x=width-1.05f*slotSize;
                slots[1].y=0.75f*slotSize+gap;
                slots[2].y=slots[3].y=0.75f*slotSize;
                slots[1].angle=slots[2].angle=40;
            }
            slots[3].angle=140;
            s=slots[0];
            s.centerX=width*((orientation==Orientation.portrait)?0.5f:0.61f);
            s.centerY=height-topInset-0.5f*cardWidth-0.28f*cardWidth;
            s.x=s.centerX;
        }
        else {
            return;
        }
        // The local player's popups point up (270 degrees) from 90% of the screen height.
        Slot s=slots[0];
        s.y=height*0.9f;
        s.angle=270;
    }

    public abstract void onLayoutChanged();

    protected void drawCard(Canvas canvas, Card card)
    {
        drawCardWithBitmap(canvas, card, null);
    }

    protected void drawCardWithBitmap(Canvas canvas, Card card, Bitmap bitmap)
    {
        drawCardWithPaint(canvas, card, bitmap, cardPaint);
    }

    /**
     * The canvas is saved and restored so the translation and rotation in degrees do not leak into
     * later drawing. A null bitmap draws the card's face from the current set, and any bitmap is
     * stretched to 2*cardWidth by 2*topInset.
     */
    protected void drawCardWithPaint(Canvas canvas, Card card, Bitmap bitmap, Paint paint)
    {
        canvas.save();
        canvas.translate(card.position.x, card.position.y);
        canvas.rotate(card.rotation);
        canvas.drawBitmap(
                bitmap==null?cardSet.getCardBitmap(card.id, card.variant, card.suit):bitmap,
                null, new RectF(-cardWidth, -topInset, cardWidth, topInset), paint
        );
        canvas.restore();
    }

    /**
     * Draws the face with the shared dim paint, which darkens each channel.
     */
    protected void drawCardDimmed(Canvas canvas, Card card)
    {
        drawCardWithPaint(canvas, card, null, getDimPaint());
    }

    protected void drawCardRow(Canvas canvas, List row, Card ignore, float x, float y, float radius, float spreadAngle, Bitmap bitmap, List artObjects, List artBehind, float gametime)
    {
        drawCardRowWithFlag(canvas, row, ignore, x, y, radius, spreadAngle, bitmap, false, artObjects, artBehind, gametime);
    }

    /**
     * Sets each card's target as its offset scaled by radius and its rotation as its offset scaled
     * by spreadAngle. With first set, the first card's offset is cut to 20%. Cards still animating
     * are deferred: to artObjects when they have a delay or a bitmap override applies, otherwise
     * to artBehind. Others are drawn now.
     */
    protected void drawCardRowWithFlag(Canvas canvas, List row, Card ignore, float x, float y, float radius, float spreadAngle, Bitmap bitmap, boolean first, List artObjects, List artBehind, float gametime)
    {
        for(int i=0; i<row.size(); ++i) {
            float factor = 1;
            Card card = (Card)row.get(i);
            if(card==ignore) continue;
            if(first && i==0) factor=0.2f;
            card.target.x = card.offset.x*radius*factor + x;
            card.target.y = card.offset.y*radius*factor + y;
            card.targetRotation = card.rotationOffset*spreadAngle*factor;
            if(card.animate(gametime)) {
                if(card.delay>0 || bitmap!=null) {
                    artObjects.add(card);
                }
                else {
                    artBehind.add(card);
                }
            }
            else {
                drawCardWithBitmap(canvas, card, bitmap);
                // A card drawn in place clears first, so the outline below shows only when first
                // was passed and no card was drawn here, for example on an empty row.
                first=false;
            }
        }
        if(first) drawSelectionOutline(canvas, x, y);
    }

    /**
     * Draws the deferred cards with an optional bitmap in place of their faces and folds their
     * delays into result. Any card without a positive delay, or with a pending value, forces 0,
     * and later cards cannot raise it. Example: delays 0.3 and 0.5, nothing pending and result
     * 1000 give 0.3; an empty list returns result unchanged.
     */
    protected float drawCardStack(Canvas canvas, List artBehind, float result, Bitmap cardBack)
    {
        for(Iterator it=artBehind.iterator(); it.hasNext(); ) {
            Card c=(Card)it.next();
            drawCardWithBitmap(canvas, c, cardBack);
            result=(c.delay>0 && c.pending==null)?Math.min(result, c.delay):0;
        }
        return result;
    }

    public abstract float drawWin(Canvas canvas, float x, float y);

    public abstract float drawGame(Canvas canvas, float time, boolean hover, float gametime);

    /**
     * Draws a logo built from paths in a 100-unit box, centred on (x,y) and scaled so 50 units
     * span scale pixels. The dark base, the light fill and the mid-tone highlights are drawn in
     * that order, each transformed with the shared matrix.
     */
    protected void drawLogo(Canvas canvas, float x, float y, float scale)
    {
        shapePath.reset();
        shapePath.setFillType(Path.FillType.EVEN_ODD);
        matrix.setTranslate(-50f, -50f);
        matrix.postScale(scale/50f, scale/50f);
        matrix.postTranslate(x, y);
        shapePath.moveTo(57.1279f, 10.5391f);
        shapePath.cubicTo(61.0317f, 11.3719f, 66.5713f, 13.0486f, 70.6875f, 15.4375f);
        shapePath.cubicTo(80.5839f, 21.1809f, 87.1707f, 37.6462f, 85.2343f, 52.8736f);
        shapePath.cubicTo(82.4843f, 74.4986f, 71.176f, 88.2405f, 56.4987f, 90.4509f);
        shapePath.cubicTo(49.3003f, 91.535f, 44.5131f, 91.1027f, 41.9863f, 90.5303f);
        shapePath.cubicTo(40.6247f, 90.4632f, 39.2622f, 90.3035f, 37.9098f, 89.9907f);
        shapePath.cubicTo(22.9539f, 86.5312f, 13.3732f, 68.1934f, 15.0981f, 49.1419f);
        shapePath.cubicTo(16.8312f, 30.0006f, 29.6731f, 12.141f, 45.3369f, 9.5309f);
        shapePath.cubicTo(49.4541f, 8.84484f, 53.4437f, 9.23082f, 57.1279f, 10.5391f);
        shapePath.close();
        shapePath.transform(matrix);
        canvas.drawPath(shapePath, getSolidPaint(0xFF3E3E3E));
        shapePath.reset();
        shapePath.moveTo(76.2499f, 50.9941f);
        shapePath.cubicTo(73.7946f, 76.0469f, 55.4832f, 92.5412f, 38.2711f, 88.6398f);
        shapePath.cubicTo(23.6221f, 85.3194f, 14.6224f, 67.8939f, 16.3144f, 49.2193f);
        shapePath.cubicTo(18.0142f, 30.4584f, 30.2298f, 13.4286f, 45.5563f, 10.9422f);
        shapePath.cubicTo(63.5925f, 8.01617f, 78.7205f, 25.7858f, 76.2499f, 50.9941f);
        shapePath.close();
        shapePath.moveTo(35.3399f, 52.3283f);
        shapePath.lineTo(44.9689f, 57.7907f);
        shapePath.lineTo(37.1825f, 78.2456f);
        shapePath.cubicTo(35.489f,77.7212f,33.8356f,76.9706f,32.2755f,75.8712f);
        shapePath.cubicTo(30.7415f,74.7901f,29.4029f,73.4451f,28.2097f,71.973f);
        shapePath.cubicTo(28.2097f,71.973f,35.3399f,52.3283f,35.3399f,52.3283f);
        shapePath.close();
        shapePath.moveTo(63.063f, 32.0835f);
        shapePath.cubicTo(67.2824f,40.2487f,67.9024f,51.3939f,63.6799f,61.6527f);
        shapePath.cubicTo(59.5862f, 71.5986f, 52.2171f, 77.551f, 44.736f, 78.736f);
        shapePath.cubicTo(44.736f, 78.736f, 63.063f, 32.0835f, 63.063f, 32.0835f);
        shapePath.close();
        shapePath.moveTo(39.1868f, 22.5366f);
        shapePath.lineTo(24.2358f, 64.9062f);
        shapePath.cubicTo(21.5251f, 57.7833f, 21.2567f, 48.8523f, 24.1139f, 40.4457f);
        shapePath.cubicTo(27.0442f, 31.8238f, 32.6957f, 25.396f, 39.1868f, 22.5366f);
        shapePath.close();
        shapePath.moveTo(46.7435f, 20.9083f);
        shapePath.cubicTo(48.6037f,20.9329f,50.4874f, 21.2071f,52.3313f,21.8911f);
        shapePath.cubicTo(54.2092f,22.5877f,55.9073f,23.6581f,57.4707f,24.9469f);
        shapePath.lineTo(48.8987f,47.4654f);
        shapePath.lineTo(38.9304f,42.4343f);
        shapePath.cubicTo(38.9304f,42.4343f,46.7435f,20.9083f,46.7435f,20.9083f);
        shapePath.close();
        shapePath.transform(matrix);
        canvas.drawPath(shapePath, getSolidPaint(0xFFF3EB4A));
        shapePath.reset();
        shapePath.moveTo(73.4536f, 19.3453f);
        shapePath.cubicTo(82.2069f, 26.5071f, 85.4689f, 42.4172f, 83.2679f, 55.4195f);
        shapePath.cubicTo(79.868f, 75.5043f, 71.9929f, 83.042f, 61.8921f, 87.71f);
        shapePath.cubicTo(58.0142f, 89.5022f, 47.5f, 90.125f, 47.5f, 90.125f);
        shapePath.cubicTo(64.9046f, 87.9629f, 76.5482f, 67.7096f, 78.1397f, 52.5902f);
        shapePath.cubicTo(79.6938f, 37.8263f, 75.0451f, 20.3179f, 62.4014f, 13.1561f);
        shapePath.cubicTo(62.4014f, 13.1561f, 68.3453f, 15.1658f, 73.4536f, 19.3453f);
        shapePath.close();
        shapePath.moveTo(42.5f, 58.5f);
        shapePath.lineTo(36.1415f, 75.1366f);
        shapePath.cubicTo(36.1415f,75.1366f,32.6929f,73.4571f,31.4551f,71.1582f);
        shapePath.lineTo(37.25f, 55.625f);
        shapePath.cubicTo(37.25f, 55.625f, 42.5f, 58.5f, 42.5f, 58.5f);
        shapePath.close();
        shapePath.moveTo(49.1387f, 74.96f);
        shapePath.lineTo(63.6678f, 38.3163f);
        shapePath.cubicTo(67.3781f,53.8640f,60.9866f,70.2739f,49.1387f,74.96f);
        shapePath.close();
        shapePath.moveTo(25.0f, 56.875f);
        shapePath.cubicTo(24.6875f, 47.6875f, 27.0f, 34.1873f, 35.6377f, 27.8184f);
        shapePath.cubicTo(35.6377f, 27.8184f, 25.0f, 56.875f, 25.0f, 56.875f);
        shapePath.close();
        shapePath.moveTo(55.416f, 25.8887f);
        shapePath.lineTo(47.9893f, 44.2793f);
        shapePath.lineTo(42.2422f, 41.0957f);
        shapePath.lineTo(49.0711f, 23.8416f);
        shapePath.cubicTo(52.1201f,23.8858f, 55.416f, 25.8887f, 55.416f, 25.8887f);
        shapePath.close();
        shapePath.transform(matrix);
        canvas.drawPath(shapePath, getSolidPaint(0xFFC9C249));
        shapePath.reset();
    }

    /**
     * Lays cards in a horizontal fan with spacing spread and a tilt step that shrinks as the count
     * grows. Example: 3 cards get a step of 6, so rotations -9, -3 and 3; 10 cards get 10/10^0.8 ≈
     * 1.58. Moving cards are deferred to artObjects, and the rest are drawn now.
     */
    protected void drawCardSpread(Canvas canvas, float x, float y, int align, float spread, List cards, Bitmap bitmap, List artObjects, float gametime)
    {
        // Example: 5 cards with spread 25 and align 0 start 50 px left of x so they centre on it.
        if(align==0) {
            x-=spread*0.5f*(cards.size()-1);
        }
        else if(align==1) {
            x-=spread*(cards.size()-1);
        }
        float rot;
        if(cards.size()==2) rot=8;
        else if(cards.size()==3) rot=6;
        else if(cards.size()==4) rot=4;
        else if(cards.size()==5) rot=3;
        else rot=10/(float)Math.pow(cards.size(), 0.8f);
        for(int i=0; i<cards.size(); ++i) {
            Card card = (Card)cards.get(i);
            card.target.x = x+i*spread;
            card.target.y = y;
            card.targetRotation = i*rot -0.5f*cards.size()*rot;
            if(card.animate(gametime)) {
                artObjects.add(card);
            }
            else {
                drawCardWithBitmap(canvas, card, bitmap);
            }
        }
    }

    /**
     * The slot's cards overlap by a quarter card width. With a bitmap override, moving cards go to
     * artObjects, otherwise to artBehind.
     */
    protected void drawSlotCards(Canvas canvas, Slot slot, List list, Bitmap bitmap, List artObjects, List artBehind, float gametime)
    {
        drawCardSpread(canvas, slot.centerX, slot.centerY, slot.align, cardWidth*0.25f, list, bitmap, (bitmap!=null)?artObjects:artBehind, gametime);
    }

    /**
     * Draws a translucent white label box with the portrait, name and title for each opponent. The
     * box sits beside the portrait in portrait orientation and below it in landscape, on the side
     * given by align. For the selected slot, scores[i] is used as the ARGB text color with a 1.5
     * shadow.
     */
    protected void drawSlotLabels(Canvas canvas, int indexSelected, int scores[])
    {
        for(int i=1; i<slotCount; i++) {
            Slot slot = getSlot(i);
            RectF rect = new RectF();
            if(orientation==Orientation.portrait) {
                rect.top = slot.top+0.25f*cardWidth;
                rect.bottom = slot.top+1.25f*cardWidth;
                rect.left = (slot.align>0)?slot.left-width*0.25f:slot.left+slotSize;
                rect.right = (slot.align>0)?slot.left:slot.left+slotSize+width*0.25f;
            }
            else {
                rect.top = slot.top+slotSize+0.25f*cardWidth;
                rect.bottom = slot.top+slotSize+1.25f*cardWidth;
                rect.left = (slot.align>0)?slot.left+slotSize-cardWidth*0.25f-slotSize*1.5f:slot.left+cardWidth*0.25f;
                rect.right = (slot.align>0)?slot.left+slotSize-cardWidth*0.25f:slot.left+cardWidth*0.25f+slotSize*1.5f;
            }
            canvas.drawRect(rect, getSolidPaint(0x88FFFFFF));
            canvas.drawBitmap(slot.bitmap, slot.left, slot.top, null);
            TextPaint tp = getTextPaint(cardWidth*0.3f, (indexSelected==i)?scores[i]:0xFF000000, (indexSelected==i)?1.5f:0, (slot.align>0)?Paint.Align.RIGHT:Paint.Align.LEFT);
            canvas.drawText(getSlotName(i), (slot.align>0)?rect.right-cardWidth*0.1f:rect.left+cardWidth*0.1f, rect.top+cardWidth*0.35f, tp);
            canvas.drawText(getSlotTitle(i), (slot.align>0)?rect.right-cardWidth*0.1f:rect.left+cardWidth*0.1f, rect.top+cardWidth*0.85f, tp);
        }
        // The shared text paint is set back to black for callers that use it without resetting
        // color.
        textPaint.setColor(0xFF000000);
    }

    /**
     * Fills a translucent rounded card-sized rect at (x,y), then strokes its border. The shared
     * paint is returned to FILL afterwards, because getSolidPaint does not reset style.
     */
    protected void drawSelectionOutline(Canvas canvas, float x, float y)
    {
        RectF rect = new RectF(x - cardWidth, y - topInset, x + cardWidth, y + topInset);
        float radius=cardWidth*0.15f;
        Paint paint=getSolidPaint(0x55555555);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStrokeWidth(cardWidth*0.025f);
        paint.setColor(0xAAAAAAAA);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Game-screen focus changes go to the subclass first; infoActive then records whether the info
     * panel itself has focus.
     */
    @Override public void onFocusChanged(Object sender)
    {
        if(screen== Screen.game) onGameEvent(sender);
        infoActive = screen == Screen.info && (sender == infoPanel);
        super.onFocusChanged(sender);
    }

    protected void drawStackCards(Canvas canvas, Slot slot, List stack, Card ignore, List artObjects, List artBehind, float gametime)
    {
        drawOverlapCards(canvas, slot, stack, null, ignore, artObjects, artBehind, gametime);
    }

    /**
     * On the game screen, popups are cleared and the subclass may consume the key. With the info
     * panel focused, back leaves the info screen through exitGame. Other cases go to the base
     * scene.
     */
    @Override public boolean onBack()
    {
        if(screen== Screen.game) {
            clearPopups();
            if(backStaysInGame()) return true;
        }
        if(screen== Screen.info&&infoActive) {
            exitGame();
            return true;
        }
        return super.onBack();
    }

    /**
     * Spreads a hand across the screen, centred on the slot, with no more than 1.5 card widths
     * between cards. The cards bow downward toward both ends and tilt symmetrically. An ignored
     * card still takes its place in the spacing. Cards still animating go to artBehind, and
     * rejected cards are drawn dimmed.
     */
    protected void drawOverlapCards(Canvas canvas, Slot slot, List stack, CardFilter filter, Card ignore, List artObjects, List artBehind, float gametime)
    {
        int size = stack.size();
        if(size<=0) return;
        float spread;
        float r;
        if(orientation==Orientation.portrait) {
            spread = width-cardWidth*2.5f;
        }
        else {
            // In landscape the usable width shrinks by 1.5 times the slot's distance from the
            // centre and by 30% of the height.
            spread = width-Math.abs(width*0.5f-slot.centerX)*1.5f-height*0.3f-cardWidth*2.5f;
        }
        spread = (size>1)?spread/(size-1):spread;
        float x = slot.centerX - 0.5f*spread*(size-1);
        // Example: width 1000, cardWidth 100 and 3 cards give (1000-250)/2 = 375, capped to 150,
        // and x is recentred to centerX-150.
        if(spread>=cardWidth*1.5f) {
            spread=cardWidth*1.5f;
            x=slot.centerX-0.5f*spread*(size-1);
        }
        // Below 0.8 card widths of spacing the cards zigzag: even ones move right and
        // 0.35*topInset up, odd ones left and 0.1*topInset down.
        boolean crossover=spread<cardWidth*0.8f;
        float y = slot.centerY;
        r = (size==2)?8:0;
        r = size==3?6:r;
        r = size==4?4:r;
        // Tilt step by count: 8 for 2 cards, 6 for 3, 4 for 4, and min(3, 30/size) above that.
        // Example: 12 cards get 2.5.
        r = (size>4)?Math.min(3, 30f/size):r;
        for(int i=0; i<size; i++) {
            Card c = (Card)stack.get(i);
            if(c==ignore) { x+=spread; continue; }
            if(crossover) {
                c.target.x = ((i&1)==0)?x+0.15f*spread:x-0.15f*spread;
                c.target.y = ((i&1)==0)?y-0.35f*topInset:y+0.1f*topInset;
            }
            else {
                c.target.x = x;
                c.target.y = y;
            }
            c.target.x += c.offset.x*0.5f;
            // Parabolic drop by distance from the middle. Example: with 4 cards and width 1000,
            // the ends fall 1000*2.25/4*0.01 ≈ 5.6 px and the inner two about 0.6 px.
            c.target.y += c.offset.y*0.5f + (float)width*(i+0.5f-(float)size*0.5f)*(i+0.5f-(float)size*0.5f)/size*0.01f;
            c.targetRotation = 0.5f*c.rotationOffset + r*(i-(size-1)*0.5f);
            x+=spread;
            boolean deactivated=(filter!=null)?!filter.accept(c):false;
            if(c.animate(gametime)) {
                artBehind.add(c);
            }
            else if(deactivated) {
                drawCardDimmed(canvas, c);
            }
            else {
                drawCardWithBitmap(canvas, c, null);
            }
        }
    }

    /**
     * Acts only on the pending touch and clears it. Control touches release the widget and game
     * touches go to the subclass. A tap on the info screen, or a tap on the menu background, falls
     * through to switchToGame and closes that screen. Exceptions are printed and not rethrown.
     */
    @Override public void onGameTouchUp(TouchEvent touch)
    {
        try {
            if(touch!=pendingTouch) return;
            pendingTouch = null;
            switch(touchTarget) {
                case controls:
                    releaseWidgetAt(touch.pointer, touch.x(), touch.y());
                    return;
                case info:
                    if(!touch.isTap()) return;
                    break;
                case game:
                    onGameTouch(touch);
                    return;
                case background:
                    if(screen!=Screen.menu||!touch.isTap()) return;
                    break;
            }
            switchToGame();
        }
        catch(Throwable x) { x.printStackTrace(); }
    }

    /**
     * Draws a score table centred vertically in the box, with labels.length/scores.length slot
     * indices per score row. Names go on the left, the score on the right, and dots fill the gap.
     * With winner set, a score column of one text size holds a logo. Mismatched bonuses or a
     * labels length that is not a multiple of scores.length draws nothing.
     */
    protected void drawScores(Canvas canvas,
                              int left, int top, int right, int bottom,
                              int labels[], int scores[], int bonuses[], boolean winner)
    {
        int width = right-left;
        int height = bottom-top;
        if(bonuses!=null&&bonuses.length!=scores.length) return;
        int rowSize = labels.length/scores.length;
        if(scores.length*rowSize!=labels.length) return;
        float innerHeight = height*0.9f;
        float rowHeight = innerHeight/labels.length;
        float widthRatio = (float)width/rowHeight;
        // Rows are shrunk until the box is at least 11 row heights wide, or 13 with winner.
        // Example: 1000x500 with 4 labels gives an inner height of 450, rows of 112.5 and a ratio
        // of 8.89, so rows shrink to 90.9.
        if(widthRatio < (winner?13:11)) rowHeight*=widthRatio/(float)(winner?13:11);
        boolean compact;
        // Compact mode puts a whole team on one line and is chosen when that allows taller rows.
        // Example: 2 rows in 1000x500 squeeze from 225 to 62.5, which is below 90.9, so each label
        // keeps its own line.
        if(rowSize>1) {
            compact = false;
            float squeezedRowHeight = innerHeight/scores.length;
            if(widthRatio < (winner?18:16)) squeezedRowHeight*=((float)width/squeezedRowHeight)/(float)(winner?18:16);
            if(squeezedRowHeight>rowHeight) {
                rowHeight=squeezedRowHeight;
                compact=true;
            }
        }
        else {
            compact = true;
        }
        float textSize = rowHeight*0.7f;
        Paint paint = getTextPaint(textSize, 0xFFFFFFFF, 0, Paint.Align.LEFT);
        // Start baseline: the block's total height is centred between top and bottom, then lowered
        // by one text size.
        float y = (float)(bottom+top-(compact?labels.length*rowHeight/rowSize:labels.length*rowHeight))*0.5f+textSize;
        for(int row=0; row<scores.length; ++row) {
            String name;
            if(rowSize>1) {
                if(compact) {
                    // Compact form joins names as "A, B and C" with the localized "and".
                    String params=getSlotName(labels[row*rowSize]);
                    for(int i=1; i<rowSize-1; ++i) params+=", "+getSlotName(labels[row*rowSize+i]);
                    name=params+" "+resources().getString(R.string.and)+" "+getSlotName(labels[row*rowSize+rowSize-1]);
                }
                else {
                    // Non-compact form draws each name but the last, followed by "and", on its own
                    // line, and lets the last share the score line.
                    String params=getSlotName(labels[row*rowSize])+" "+resources().getString(R.string.and);
                    canvas.drawText(params, (float)left, y, paint);
                    y+=rowHeight;
                    for(int i=1; i<rowSize-1; ++i) {
                        String s = getSlotName(labels[row*rowSize+i])+" "+resources().getString(R.string.and);
                        canvas.drawText(s, (float)left, y, paint);
                        y+=rowHeight;
                    }
                    int i=rowSize-1;
                    name=getSlotName(labels[row*rowSize+i]);
                }
            }
            else {
                name=getSlotName(labels[row]);
            }
            String score = Integer.toString(scores[row]);
            // A positive bonus is shown before the score as "(+bonus) ".
            if(bonuses!=null&&bonuses[row]>0) score="(+"+bonuses[row]+") "+score;
            float width1 = paint.measureText(name);
            // width2 includes the logo column on winner tables, so the dots stop short of it.
            float width2 = paint.measureText(score)+(winner?textSize:0);
            canvas.drawText(name, (float)left, y, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(score, (float)right-(winner?textSize:0), y, paint);
            if(winner) drawLogo(canvas, (float)right-(winner?textSize*0.45f:0), y-rowHeight*0.25f, (winner?textSize*0.5f:0));
            paint.setTextAlign(Paint.Align.CENTER);
            // Dots appear only when the free space exceeds one row height. The ten-dot start is
            // grown and then trimmed from the front to fit the space minus a row height, and the
            // result is centred in the gap.
            if(width-width1-width2>rowHeight) {
                String dots="..........";
                while(paint.measureText(dots)<width-width1-width2-rowHeight) dots+=".";
                while(paint.measureText(dots)>width-width1-width2-rowHeight) dots=dots.substring(1);
                canvas.drawText(dots, (right-width2+left+width1)*0.5f, y, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            y+=rowHeight;
        }
    }

    /**
     * A new touch while another is pending drops the new one if the old has lasted longer than 100
     * (background) or 3500 (otherwise) in duration() units, and otherwise releases the old one
     * first. A touch on a popup only clears the popups. A touch elsewhere clears them too and then
     * targets, in order, a widget, the info screen, the game area, or the background.
     */
    @Override public void onGameTouchDown(TouchEvent touch)
    {
        try {
            if(pendingTouch!=null) {
                if(pendingTouch.duration()>((touchTarget==TouchTarget.background?100:3500))) return;
                onGameTouchUp(pendingTouch);
            }
            float x=touch.x(), y=touch.y();
            boolean cleared=false;
            for(Iterator i=popups.iterator(); i.hasNext();) {
                if(((Popup)i.next()).isHit(x, y)) {
                    cleared=true;
                    break;
                }
            }
            clearPopups();
            if(cleared) return;
            if(pressWidgetAt(touch.pointer, x, y)) {
                pendingTouch = touch;
                touchTarget = TouchTarget.controls;
                return;
            }
            if(screen== Screen.info) {
                pendingTouch = touch;
                touchTarget = TouchTarget.info;
                return;
            }
            if(screen== Screen.game) {
                if(isOnGameArea(x, y)) {
                    pendingTouch = touch;
                    touchTarget = TouchTarget.game;
                    return;
                }
            }
            pendingTouch = touch;
            touchTarget = TouchTarget.background;
        }
        catch(Exception x) {
            x.printStackTrace();
        }
    }

    public abstract void startNewGame();

    /**
     * On the game screen keys go to handleGameKey. With the info panel focused, D-pad up and down
     * scroll it by 4% of the height, and other keys are reported unhandled.
     */
    @Override public boolean onKeyDown(int key)
    {
        if(screen== Screen.game) return handleGameKey(key);
        if(screen== Screen.info&&infoActive) {
            if(key==KeyEvent.KEYCODE_DPAD_DOWN) infoPanel.scroll(-height*0.04f);
            else if(key==KeyEvent.KEYCODE_DPAD_UP) infoPanel.scroll(height*0.04f);
            else return false;
            return true;
        }
        return false;
    }

    /**
     * From the menu or info screen this returns to the game and records which screen was left so
     * focus returns to its button; leaving info also starts the closing animation. On the game or
     * win screen it ends the process.
     */
    @Override public void exitGame()
    {
        if(screen== Screen.menu) { previousScreen = Screen.menu; }
        else if(screen== Screen.info) { previousScreen = Screen.info; infoOpenTime = SystemClock.uptimeMillis(); }
        else { System.exit(0); return; }
        buttons.clear();
        screen = Screen.game;
    }

    /**
     * The listener is also kept here so buildMenuButtons can move focus to a rebuilt button.
     */
    @Override public void setListener(Overlay.Listener listener)
    {
        super.setListener(listener);
        this.listener = listener;
    }

    /**
     * On the game screen the subclass may answer alone by returning true. The info screen adds its
     * panel as a focus target ahead of the base scene's widgets.
     */
    @Override public boolean collectFocusTargets(List items)
    {
        if(screen== Screen.game) {
            if(handleGameItems(items)) return true;
        }
        if(screen== Screen.info) {
            items.add(new Overlay.Hit(this, infoPanel, infoPanel.getBounds(width, height)));
        }
        return super.collectFocusTargets(items);
    }

    /**
     * Created on first use and reused. The lighting filter multiplies each color channel by
     * 0xBF/0xFF, about 75%, and adds nothing.
     */
    protected Paint getDimPaint()
    {
        if(dimPaint==null) {
            dimPaint = new Paint();
            dimPaint.setFilterBitmap(true);
            dimPaint.setDither(true);
            dimPaint.setAntiAlias(true);
            LightingColorFilter dimfilter = new LightingColorFilter(0xFFBFBFBF, 0x00000000);
            dimPaint.setColorFilter(dimfilter);
        }
        return dimPaint;
    }

    /**
     * On the game screen a non-null selection hit from the subclass wins. On the info screen with
     * the panel focused, the panel's bounds are returned.
     */
    @Override public Overlay.Hit getFocusedHit()
    {
        if(screen== Screen.game) {
            Overlay.Hit hit = getSelectionHit();
            if(hit!=null) return hit;
        }
        if(screen== Screen.info&&infoActive) return new Overlay.Hit(this, infoPanel, infoPanel.getBounds(width, height));
        return super.getFocusedHit();
    }

    /**
     * Y in width units between the info and menu buttons. Portrait places it above the local hand,
     * landscape near the bottom edge. Example: 1000x1600, topInset 150, cardWidth 100 and size
     * 0.141 give (1600-300-150)/1000-0.141 ≈ 1.009.
     */
    protected float computeMenuButtonsY(float size)
    {
        return ((orientation==Orientation.portrait)?(height-topInset*2f-cardWidth*1.5f)/width:aspect)-size*((orientation==Orientation.portrait)?1.0f:2.0f);
    }

    /**
     * Drags of the pending touch move a pressed widget, scroll the info panel by the vertical step
     * between the last two path points, or go to the subclass. Background drags are ignored.
     */
    @Override public void onGameDrag(TouchEvent drag)
    {
        try {
            if(drag!=pendingTouch) return;
            switch(touchTarget) {
                case controls:
                    onControlsDrag(drag.pointer, drag.x(), drag.y());
                    break;
                case info:
                    if(drag.path.size()<=1) break;
                    infoPanel.scroll(drag.y()-((Vector2D)drag.path.get(drag.path.size()-2)).y);
                    break;
                case game:
                    onGameTouchMove(drag);
                    break;
                default:
                    break;
            }
        }
        catch(Throwable x) { x.printStackTrace(); }
    }

    /**
     * Relayouts when the size changes, ages popups and draws the current screen, building its
     * widgets first when the list is empty. It then draws any info-closing animation, the widgets
     * and the popups. Starting from 1000, popup is lowered by the screen drawing, the animation,
     * active widgets and popup opacity. The method returns -1 if nothing lowered it, or 0 after an
     * exception.
     */
    @Override public float drawFrame(Canvas canvas, float time, int width, int height, boolean available)
    {
        float popup=1000;
        try {
            if(width!=this.width||height!=this.height) {
                this.width=width;
                this.height=height;
                onLayoutChanged();
                // Clearing widgets makes them rebuild below for the new size.
                buttons.clear();
            }
            // Iterating backward lets finished popups be removed without skipping the next one.
            for(int i=popups.size()-1; i>=0; i--) {
                if(((Popup)popups.get(i)).update(time)) popups.remove(i);
            }
            switch(screen) {
                case win:
                    if(buttons.size()==0) layoutWinButtons(buttons);
                    popup = drawWin(canvas, time, popup);
                    break;
                case menu:
                    if(buttons.size()==0) {
                        buildMenuButtons(true, false, true);
                        buildMenuItems(buttons);
                    }
                    // Menu and info screens darken everything with black at alpha 0xCC.
                    canvas.drawRect(new RectF(0,0,width,height), getSolidPaint(0xCC000000));
                    break;
                case info:
                    if(buttons.size()==0) buildMenuButtons(false, true, false);
                    canvas.drawRect(new RectF(0,0,width,height), getSolidPaint(0xCC000000));
                    infoPanel.draw(canvas, time, infoActive&&available);
                    break;
                case game:
                    if(buttons.size()==0) { buildMenuButtons(false, false, false); addGameButtons(buttons); }
                    popup = drawGame(canvas, time, available, popup);
                    break;
            }
            // The closing animation runs for 250 ms after leaving info and is cancelled early by
            // any other screen.
            if(infoOpenTime!=0) {
                long t = SystemClock.uptimeMillis()-infoOpenTime;
                if(t>250||screen!= Screen.game) infoOpenTime=0;
                else {
                    // shrink the closing info screen towards its button
                    float factor = (float)t/250f;
                    float factor2 = 1f-factor;
                    RectF rect = new RectF(width*0.1f, height*0.1f, width*0.9f, width*0.05f);
                    // Index 0 is the info button added first by buildMenuButtons, so the rectangle
                    // shrinks toward it; its width-unit rect is converted to pixels.
                    Button button = (Button)buttons.get(0);
                    if(button!=null) {
                        RectF buttonRect = button.rect;
                        rect.left=buttonRect.left*width;
                        rect.top=buttonRect.top*width;
                        rect.right=buttonRect.right*width;
                        rect.bottom=buttonRect.bottom*width;
                    }
                    // Each edge moves linearly from the 10%..90% screen box to the button rect,
                    // and the corner radius goes from 5% to 1% of width.
                    float rect2x1=width*0.1f*factor2+rect.left*factor, rect2y1=height*0.1f*factor2+rect.top*factor, rect2x2=width*0.9f*factor2+rect.right*factor, rect2y2=height*0.9f*factor2+rect.bottom*factor;
                    float radius = width*0.05f*factor2+width*0.01f*factor;
                    int b = (int)(factor2*32f+factor*255f);
                    // Color goes from gray 32 to white and alpha from 192 to 255. Example: t=125
                    // gives factor 0.5, gray 143 and alpha 223.
                    solidPaint.setColor((b<<16)|(b<<8)|b|((int)(factor*0xFF+factor2*192)<<24));
                    canvas.drawRoundRect(new RectF(rect2x1, rect2y1, rect2x2, rect2y2), radius, radius, solidPaint);
                    popup=0;
                }
            }
            // drawButtons returning true forces popup to 0.
            if(super.drawButtons(canvas, time, available)) popup=0;
            for(int i=popups.size()-1; i>=0; i--) {
                float opacity = ((Popup)popups.get(i)).draw(canvas);
                if(opacity<popup) popup=opacity;
            }
        }
        catch(Exception e) { e.printStackTrace(); return 0; }
        return popup<1000?popup:-1;
    }

    /**
     * Returns null for any index outside the slots array instead of throwing.
     */
    protected Slot getSlot(int index)
    {
        return (index>=0&&index<slots.length)?slots[index]:null;
    }

    public abstract boolean handleGameItems(List ttb);

    protected Resources resources()
    {
        return resources;
    }

    protected abstract void onGameTouch(TouchEvent tap);

    protected abstract void onGameTouchMove(TouchEvent drag);

    protected abstract boolean isOnGameArea(float x, float y);

    /**
     * Stores the card set and card back arrays and reads the stored options. It picks the saved
     * card set and back by name, falling back to index 0, then loads and preloads the images. It
     * must run before onResize and before the pickers are built, since both read these arrays.
     */
    protected void loadPreferences(CardSet cardSets[], String cardSet, CardBack cardBacks[], String cardBack, int setIndices[])
    {
        this.cardSets=cardSets;
        this.cardBacks=cardBacks;
        this.setIndices=setIndices;
        tooltipsEnabled = prefs.getBoolean("tooltips", true);
        animSpeed = prefs.getFloat("anispeed", 1);
        sfxEnabled = prefs.getInt("sfx", 0)!=0;
        this.cardSet=cardSets[0];
        try {
            // The parameters cardSet and cardBack hold names and shadow the fields: each starts as
            // the default name and is replaced by the stored one.
            cardSet = prefs.getString("cardSet", cardSet);
        }
        catch(ClassCastException x) {
            // a stored value of another type keeps the given default
        }
        for(int i=0; i<cardSets.length; i++) {
            if(cardSets[i].getName().equals(cardSet)) {
                this.cardSet=cardSets[i];
                break;
            }
        }
        this.cardBack=cardBacks[0];
        cardBack = prefs.getString("cardBack", cardBack);
        for(int i=0; i<cardBacks.length; i++) {
            if(cardBacks[i].name.equals(cardBack)) {
                this.cardBack=cardBacks[i];
                break;
            }
        }
        ResourceManager resman = ResourceManager.getInstance();
        // Every set is loaded with setIndices, then the chosen set is loaded again with null, as
        // the picker does when a set is chosen.
        for(int i=0; i<cardSets.length; i++) {
            cardSets[i].load(resman, setIndices);
        }
        this.cardSet.load(resman, null);
        for(int i=0; i<this.cardBacks.length; i++) {
            resman.preload(this.cardBacks[i].resId);
        }
        resman.preload(R.drawable.shared_image);
        if(sfxEnabled) soundPlayer.registerResources(resman);
    }

    abstract void onGameEvent(Object sender);

    public abstract void attachInfoPanel(InfoPanel panel);

    public abstract String getSlotTitle(int slot);

    /**
     * 1 uses the countOne string, 2 to 4 use countFew, and everything else, including 0 and
     * negatives, uses countMany. Example: 5 gives "5 " plus countMany.
     */
    protected String formatCount(int count)
    {
        return (count==1)?("1 "+resources().getString(R.string.countOne)):((count>=2&&count<=4)?(count+" "+resources().getString(R.string.countFew)):(count+" "+resources().getString(R.string.countMany)));
    }

    /**
     * Default for subclasses: no key is handled on the game screen.
     */
    boolean handleGameKey(int key)
    {
        return false;
    }

    public abstract Overlay.Hit getSelectionHit();

    /**
     * No bounds check, unlike getSlot; the index must be valid.
     */
    protected String getSlotName(int slot)
    {
        return slots[slot].label;
    }

    abstract boolean backStaysInGame();

    protected String getSlotPrompt(int slot)
    {
        return resources().getString(R.string.slotPrompt, getSlotName(slot));
    }

    /**
     * Empty gives null and one index gives that slot's prompt. More indices join their names as
     * "A, B and C" and wrap the result in the selectionPrompt string. Example: indices [1,2,3]
     * with labels A, B and C give "A, B and C".
     */
    protected String getSelectionText(List indices)
    {
        String result;
        if(indices.isEmpty()) {
            return null;
        }
        else if(indices.size()==1) {
            result = getSlotPrompt((Integer)indices.get(0));
        }
        else  {
            result = getSlotName((Integer)indices.get(0));
            for(int i=1; i<indices.size()-1; i++) {
                result += ", " + getSlotName((Integer)indices.get(i));
            }
            result += " "+resources().getString(R.string.and)+" " + getSlotName((Integer)indices.get(indices.size()-1));
            result = resources().getString(R.string.selectionPrompt, result);
        }
        return result;
    }

    /**
     * Slot 0 takes the stored username or the default name, and each opponent is labelled with the
     * string resource given by its renderer's type. Bitmaps and positions stay empty until
     * onResize.
     */
    public void setOneOpponent(Renderable renderer)
    {
        slots = new Slot[]{ new Slot(prefs.getString("username", resources().getString(R.string.defaultUsername))),
                            new Slot(renderer, resources().getString(renderer.getType())) };
        slotCount = slots.length;
    }

    public void setTwoOpponents(Renderable renderer1, Renderable renderer2)
    {
        slots = new Slot[] {
                new Slot(prefs.getString("username", resources().getString(R.string.defaultUsername))),
                new Slot(renderer1, resources().getString(renderer1.getType())),
                new Slot(renderer2, resources().getString(renderer2.getType())),
        };
        slotCount = slots.length;
    }

    public void setThreeOpponents(Renderable renderer1, Renderable renderer2, Renderable renderer3)
    {
        slots = new Slot[] {
                new Slot(prefs.getString("username", resources().getString(R.string.defaultUsername))),
                new Slot(renderer1, resources().getString(renderer1.getType())),
                new Slot(renderer2, resources().getString(renderer2.getType())),
                new Slot(renderer3, resources().getString(renderer3.getType())),
        };
        slotCount = slots.length;
    }

    public boolean isWin()
    {
        return screen==Screen.win;
    }

    /**
     * On the menu screen, clearing widgets makes drawFrame rebuild the menu on the next frame.
     */
    public void resetMenu()
    {
        if(screen==Screen.menu) buttons.clear();
    }
}
