package com.zenvario.base;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen drawn by the view: its widgets in buttons, touch handling for them, and the hooks the
 * focus Overlay calls.
 */
public abstract class Scene
{
    protected final List buttons = new ArrayList();
    /** The widget under the current touch. */
    private Widget pressed;
    /** Pixels per width unit: the canvas width of the last drawButtons. */
    private float width;
    /** Keyboard focus on a widget (set by the Overlay), with its part in pixels or null for all of it. */
    Widget focus;
    RectF focusBounds;

    /** Returns 0 for the next frame at once, n>0 for one in n seconds, -1 for none. */
    public abstract float drawFrame(Canvas canvas, float dtSeconds, int width, int height, boolean available);

    RectF pixels(Widget w)
    {
        return w.pixels(width);
    }

    /** The focused widget's bounds in pixels, or null when no widget of this scene is focused. */
    RectF focusRect()
    {
        if(focus!=null && !buttons.contains(focus)) focus = null;
        return focus==null ? null : focusBounds!=null ? focusBounds : pixels(focus);
    }

    private Widget widgetAt(float x, float y)
    {
        for(int i=buttons.size()-1; i>=0; i--) {
            Widget w = (Widget)buttons.get(i);
            if(pixels(w).contains(x, y)) return w;
        }
        return null;
    }

    /** Draws the widgets (focus shown when available); true while one is animating. */
    protected boolean drawButtons(Canvas canvas, float time, boolean available)
    {
        width = canvas.getWidth();
        RectF f = available ? focusRect() : null;
        boolean animating = false;
        for(int i=0; i<buttons.size(); i++) {
            Widget w = (Widget)buttons.get(i);
            w.draw(canvas, pixels(w), w==focus ? f : null);
            if(w.flash>0) {
                w.flash -= time;
                animating = true;
            }
        }
        return animating;
    }

    /** Whether a widget is at x, y; it becomes the pressed one (shown pressed until released). */
    protected boolean pressWidgetAt(int pointer, float x, float y)
    {
        if(pressed!=null) pressed.pressed = false;
        pressed = widgetAt(x, y);
        if(pressed!=null) pressed.down(pixels(pressed), x, y);
        return pressed!=null;
    }

    /** A release: presses the widget under x, y, or ends the drag of the pressed slider. */
    protected void releaseWidgetAt(int pointer, float x, float y)
    {
        Widget w = pressed instanceof Slider ? pressed : widgetAt(x, y);
        if(pressed!=null) pressed.pressed = false;
        pressed = null;
        if(w!=null) w.press(pixels(w), x, y);
    }

    protected void onControlsDrag(int pointer, float x, float y)
    {
        if(pressed instanceof Slider) ((Slider)pressed).drag(pixels(pressed), x);
    }

    public boolean onBack()
    {
        exitGame();
        return true;
    }

    public void exitGame() { }

    /** Focus moved to sender (a Hit's item, a widget, or null). */
    public void onFocusChanged(Object sender) { }

    /** The view's focus listener; a scene that moves the focus itself keeps it. */
    public void setListener(Overlay.Listener listener) { }

    /** Adds a Hit in pixels per widget (per icon of a Selector); true would mean the list is complete. */
    public boolean collectFocusTargets(List hits)
    {
        for(int i=0; i<buttons.size(); i++) {
            Widget w = (Widget)buttons.get(i);
            RectF r = pixels(w);
            if(w instanceof Selector) {
                for(int j=0; j<((Selector)w).count; j++) hits.add(new Overlay.Hit(this, w, ((Selector)w).cell(r, j)));
            }
            else hits.add(new Overlay.Hit(this, w, r));
        }
        return false;
    }

    /** The scene's own focused item when no widget is focused; none by default. */
    public Overlay.Hit getFocusedHit()
    {
        return null;
    }

    public boolean onKeyDown(int keyCode)
    {
        return false;
    }

    public void onGameTouchDown(TouchEvent touch)
    {
        pressWidgetAt(touch.pointer, touch.x(), touch.y());
    }

    public void onGameTouchUp(TouchEvent touch)
    {
        if(pressed!=null) releaseWidgetAt(touch.pointer, touch.x(), touch.y());
    }

    public void onGameDrag(TouchEvent touch)
    {
        onControlsDrag(touch.pointer, touch.x(), touch.y());
    }
}
