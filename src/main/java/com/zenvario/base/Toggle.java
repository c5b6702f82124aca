/*
 * A check button drawn as a square before its label, filled when on and outlined when off. Each
 * press flips it and reports 1 or 0 to the callback.
 */
package com.zenvario.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A check button: a press flips it; pressCount is 1 when it is now on, 0 when off. */
public class Toggle extends Button
{
    public Toggle(Callback callback, RectF rect, Button.Text text, boolean on)
    {
        super(callback, rect, new Label(text.text, 0));
        this.on = on;
    }

    @Override void draw(Canvas canvas, RectF r, RectF focus)
    {
        box(canvas, r, colour(on, focus!=null));
        float h = r.height(), b = h*0.3f, x = r.left+h*0.25f;
        RectF check = new RectF(x, r.centerY()-b*0.5f, x+b, r.centerY()+b*0.5f);
        paint.setColor(0xFFFFFFFF);
        // The stroke style is set back to FILL afterwards, because paint is shared by every
        // widget.
        paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, h*0.04f));
        canvas.drawRect(check, paint);
        paint.setStyle(Paint.Style.FILL);
        float left = check.right+h*0.15f;
        // The label is centred in the space between the check square and the right edge.
        text(canvas, text, (left+r.right)*0.5f, r.centerY(), h*0.4f, r.right-left-h*0.15f);
    }

    @Override void press(RectF px, float x, float y)
    {
        // The state flips before call, so the callback sees the new state.
        on = !on;
        call(px, x, y, on ? 1 : 0);
    }
}
