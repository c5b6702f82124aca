package com.zenvario.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A control of a Scene. rect is in width units (multiply by the view width for pixels), except a
 * Selector's, which is in pixels. Colours: slate normal, blue focused, green on, amber pressed.
 */
public abstract class Widget
{
    public interface Callback
    {
        void onPress(Widget w, RectF pos, float x, float y, int pressCount);
    }

    public interface IconDrawer
    {
        void draw(Canvas canvas, RectF pos, float size);
    }

    static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect;
    final Callback callback;
    /** Held down by a touch. */
    boolean pressed;
    /** Seconds left of the flash after a press; Scene.drawButtons counts it down. */
    float flash;

    Widget(Callback callback, RectF rect)
    {
        this.callback = callback;
        this.rect = rect;
    }

    RectF pixels(float width)
    {
        return new RectF(rect.left*width, rect.top*width, rect.right*width, rect.bottom*width);
    }

    /** focus: the focused part in pixels, or null when not focused. */
    abstract void draw(Canvas canvas, RectF px, RectF focus);

    /** A touch released at x, y (pixels) on this widget. */
    abstract void press(RectF px, float x, float y);

    void down(RectF px, float x, float y)
    {
        pressed = true;
    }

    /** Centre or Enter while focus (pixels) is on this widget. */
    void key(RectF px, RectF focus)
    {
        press(px, focus.centerX(), focus.centerY());
    }

    void call(RectF px, float x, float y, int pressCount)
    {
        flash = 0.2f;
        if(callback!=null) callback.onPress(this, px, x, y, pressCount);
    }

    static int colour(boolean pressed, boolean on, boolean focused)
    {
        return pressed ? 0xFFD88A1C : on ? (focused ? 0xF044A870 : 0xF02A7A4C) : focused ? 0xF04A6E9C : 0xE0303A48;
    }

    int colour(boolean on, boolean focused)
    {
        return colour(pressed||flash>0, on, focused);
    }

    static void box(Canvas canvas, RectF r, int colour)
    {
        float s = Math.min(r.width(), r.height()), radius = s*0.2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colour);
        canvas.drawRoundRect(r, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, s*0.03f));
        paint.setColor(0x90FFFFFF);
        canvas.drawRoundRect(r, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /** White text with a dark shadow, centred on x, y, shrunk to fit maxWidth. */
    static void text(Canvas canvas, String s, float x, float y, float size, float maxWidth)
    {
        if(s==null) return;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        float w = paint.measureText(s);
        if(w>maxWidth) paint.setTextSize(size*maxWidth/w);
        paint.setColor(0xFFFFFFFF);
        paint.setShadowLayer(Math.max(1, size*0.08f), 0, 0, 0xFF000000);
        canvas.drawText(s, x, y+paint.getTextSize()*0.35f, paint);
        paint.clearShadowLayer();
    }
}
