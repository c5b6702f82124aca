package com.zenvario.base;

import android.graphics.Canvas;
import android.graphics.RectF;

/** A label over a track; dragging sets value (0..1), and the release calls back with pressCount 1. */
public class Slider extends Widget
{
    public float value;
    final String label;

    public Slider(Callback callback, RectF rect, String label, float value)
    {
        super(callback, rect);
        this.label = label;
        this.value = Math.max(0, Math.min(1, value));
    }

    @Override void draw(Canvas canvas, RectF r, RectF focus)
    {
        box(canvas, r, colour(false, focus!=null));
        float h = r.height(), left = r.left+h*0.4f, w = r.width()-h*0.8f, y = r.top+h*0.72f;
        text(canvas, label, r.centerX(), r.top+h*0.3f, h*0.3f, r.width()*0.9f);
        paint.setColor(0x90FFFFFF);
        canvas.drawRect(left, y-h*0.04f, left+w, y+h*0.04f, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(left+w*value, y, h*0.14f, paint);
    }

    void drag(RectF r, float x)
    {
        float h = r.height();
        value = Math.max(0, Math.min(1, (x-r.left-h*0.4f)/(r.width()-h*0.8f)));
    }

    @Override void press(RectF px, float x, float y)
    {
        drag(px, x);
        call(px, x, y, 1);
    }

    /** Centre or Enter steps by a quarter, back to 0 after the end. */
    @Override void key(RectF px, RectF focus)
    {
        value = value>=0.99f ? 0 : Math.min(1, value+0.25f);
        call(px, px.centerX(), px.centerY(), 1);
    }
}
