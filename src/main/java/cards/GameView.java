/*
 * Keeps a frame loop going by posting itself as a Runnable. onDraw measures the elapsed seconds,
 * lets the scene draw, and schedules the next invalidate from the scene's answer, while pause and
 * resume stop and restart that loop. Every entry point first calls scene(), which connects a newly
 * swapped-in scene to the overlay's listener before any touches, keys or back presses reach it.
 * Until initialize supplies a game, scene() is null, so a draw only clears to the background and
 * input is swallowed.
 */
package cards;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zenvario.base.Overlay;
import com.zenvario.base.Scene;
import com.zenvario.base.TouchEvent;

import app.cards.Game;

/**
 * Draws the game's current scene frame by frame, scheduling the next frame from drawFrame's answer,
 * and hands it touches (one TouchEvent per first pointer) and keys (arrows, centre and Enter through
 * the focus Overlay).
 */
public class GameView extends View implements Runnable
{
    private Game game;
    private Scene scene;
    private Overlay overlay;
    private int background;
    private long lastFrame;
    private boolean paused, focusShown;
    private TouchEvent touch;

    public GameView(Context context)
    {
        super(context);
    }

    public void initialize(int background, int focusColour, int focusColour2, Game game)
    {
        this.background = background;
        this.overlay = new Overlay(focusColour, focusColour2);
        this.game = game;
        game.setView(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /** The game's scene; a new one gets the overlay's listener. */
    private Scene scene()
    {
        Scene s = game==null ? null : game.getScene();
        if(s!=null && s!=scene) {
            scene = s;
            overlay.scene = s;
            s.setListener(overlay.listener);
        }
        return s;
    }

    @Override protected void onDraw(Canvas canvas)
    {
        canvas.drawColor(background);
        // Drops a frame already queued, so an invalidate from input does not leave two pending
        // runs that would speed up the loop.
        removeCallbacks(this);
        Scene s = scene();
        if(s==null) return;
        long now = SystemClock.uptimeMillis();
        // dt is 0 on the first frame and after resume, which resets lastFrame. For example, frames
        // at 1000 and 1016 ms give dt 0.016.
        float dt = lastFrame==0 ? 0 : (now-lastFrame)/1000f;
        lastFrame = now;
        float next = s.drawFrame(canvas, dt, getWidth(), getHeight(), focusShown);
        if(focusShown) overlay.draw(canvas);
        // A negative answer stops the loop, 0 asks for the next frame at once, and a positive
        // value is a delay in seconds, e.g. 0.25 posts the next run after 250 ms.
        if(paused || next<0) return;
        if(next==0) post(this);
        else postDelayed(this, (long)(next*1000));
    }

    /** The next frame. */
    @Override public void run()
    {
        invalidate();
    }

    @Override public boolean onTouchEvent(MotionEvent e)
    {
        Scene s = scene();
        if(s==null) return true;
        int action = e.getActionMasked();
        if(action==MotionEvent.ACTION_DOWN) {
            // Only the gesture's first pointer is tracked; later events are matched to it by
            // pointer id.
            touch = new TouchEvent(e.getPointerId(0), e.getX(), e.getY(), e.getEventTime());
            s.onGameTouchDown(touch);
        }
        else if(touch!=null) {
            int i = e.findPointerIndex(touch.pointer);
            boolean end = action==MotionEvent.ACTION_UP||action==MotionEvent.ACTION_CANCEL||
                    action==MotionEvent.ACTION_POINTER_UP&&e.getActionIndex()==i;
            // i is -1 once the tracked pointer is gone. Other actions, such as a second pointer
            // going down, are ignored without ending the touch.
            if(i<0 || action!=MotionEvent.ACTION_MOVE && !end) return true;
            // Historical samples batched into this event are added first, in time order, so the
            // drag keeps every point and not only the latest.
            for(int h=0; h<e.getHistorySize(); h++) touch.add(e.getHistoricalX(i, h), e.getHistoricalY(i, h), e.getHistoricalEventTime(h));
            touch.add(e.getX(i), e.getY(i), e.getEventTime());
            if(end) {
                TouchEvent t = touch;
                // Cleared before the scene hears the touch-up, so further moves are ignored until
                // the next ACTION_DOWN.
                touch = null;
                s.onGameTouchUp(t);
            }
            else s.onGameDrag(touch);
        }
        // Any touch hides the focus outline; a navigation key shows it again.
        focusShown = false;
        invalidate();
        return true;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Scene s = scene();
        if(s!=null) {
            switch(keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP: case KeyEvent.KEYCODE_DPAD_DOWN: case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT: case KeyEvent.KEYCODE_DPAD_CENTER: case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    // These keys go to the overlay, which may pass them on to the scene. Other
                    // keys go straight to the scene, and fall back to the View default when the
                    // scene does not use them.
                    focusShown = true;
                    overlay.onKey(keyCode);
                    invalidate();
                    return true;
                default:
                    if(s.onKeyDown(keyCode)) {
                        invalidate();
                        return true;
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void handleBack()
    {
        Scene s = scene();
        if(s!=null) s.onBack();
        invalidate();
    }

    /** Stops the frame loop. */
    public void pause()
    {
        // paused keeps a later onDraw from scheduling another frame after the queued run is
        // removed.
        paused = true;
        removeCallbacks(this);
    }

    /** Restarts the frame loop; the first frame after it has dt 0, so the round goes on where it was. */
    public void resume()
    {
        paused = false;
        lastFrame = 0;
        invalidate();
    }
}
