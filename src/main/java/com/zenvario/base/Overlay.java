package com.zenvario.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyboard and D-pad focus of the view's scene. The focus is a widget (Scene.focus) or, when no
 * widget is focused, the scene's getFocusedHit(). Arrows move it to the nearest Hit of
 * collectFocusTargets that way and tell the scene through onFocusChanged(hit.item).
 */
public class Overlay
{
    public static class Hit
    {
        public final Object owner, item;
        public final RectF bounds;

        public Hit(Object owner, Object item, RectF bounds)
        {
            this.owner = owner;
            this.item = item;
            this.bounds = bounds;
        }
    }

    public interface Listener
    {
        /** Focuses a widget. */
        void focusWidget(Widget w);
        /** Focuses a scene's item (null clears) and tells the scene. */
        void select(Object item);
    }

    /** The view's current scene; the view sets it and gives the scene listener. */
    public Scene scene;
    private final int colour, colour2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Listener listener = new Listener()
    {
        @Override public void focusWidget(Widget w)
        {
            focus(w, null, w);
        }

        @Override public void select(Object item)
        {
            focus(null, null, item);
        }
    };

    public Overlay(int colour, int colour2)
    {
        this.colour = colour;
        this.colour2 = colour2;
        paint.setStyle(Paint.Style.STROKE);
    }

    private void focus(Widget w, RectF bounds, Object item)
    {
        if(scene==null) return;
        scene.focus = w;
        scene.focusBounds = bounds;
        scene.onFocusChanged(item);
    }

    /** The focused Hit, or null. */
    public Hit current()
    {
        if(scene==null) return null;
        RectF r = scene.focusRect();
        return r!=null ? new Hit(scene, scene.focus, r) : scene.getFocusedHit();
    }

    /**
     * Arrows move the focus; centre or Enter presses a focused widget. With no widget focused the
     * scene gets the key first (a focused card or panel may use it). True when the key was used.
     */
    public boolean onKey(int key)
    {
        if(scene==null) return false;
        boolean enter = key==KeyEvent.KEYCODE_DPAD_CENTER||key==KeyEvent.KEYCODE_ENTER||key==KeyEvent.KEYCODE_NUMPAD_ENTER;
        RectF f = scene.focusRect();
        if(f!=null && enter) {
            scene.focus.key(scene.pixels(scene.focus), f);
            return true;
        }
        if(f==null && scene.onKeyDown(key)) return true;
        int dx = key==KeyEvent.KEYCODE_DPAD_LEFT ? -1 : key==KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : 0;
        int dy = key==KeyEvent.KEYCODE_DPAD_UP ? -1 : key==KeyEvent.KEYCODE_DPAD_DOWN ? 1 : 0;
        if(dx==0 && dy==0) return false;
        Hit now = current(), best = null;
        List hits = new ArrayList();
        scene.collectFocusTargets(hits);
        float bestScore = Float.MAX_VALUE;
        for(int i=0; i<hits.size(); i++) {
            Hit h = (Hit)hits.get(i);
            if(now==null) { best = h; break; }
            float ox = h.bounds.centerX()-now.bounds.centerX(), oy = h.bounds.centerY()-now.bounds.centerY();
            float along = ox*dx+oy*dy, score = along+3*Math.abs(ox*dy-oy*dx);
            if(along>=1 && score<bestScore) { best = h; bestScore = score; }
        }
        if(best==null) return false;
        focus(best.item instanceof Widget ? (Widget)best.item : null, best.bounds, best.item);
        return true;
    }

    /** Outlines the focused Hit. */
    public void draw(Canvas canvas)
    {
        Hit h = current();
        if(h==null || h.bounds==null) return;
        float s = Math.max(2, canvas.getWidth()*0.006f);
        RectF r = new RectF(h.bounds);
        r.inset(-s, -s);
        paint.setStrokeWidth(s);
        paint.setColor(colour);
        canvas.drawRoundRect(r, s*3, s*3, paint);
        r.inset(s, s);
        paint.setStrokeWidth(s*0.5f);
        paint.setColor(colour2);
        canvas.drawRoundRect(r, s*2, s*2, paint);
    }
}
