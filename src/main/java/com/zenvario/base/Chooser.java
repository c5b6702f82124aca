/*
 * Cycles a selection through an array of icon drawers. draw shows the current icon above a row of
 * dots, with the current dot opaque. Each press advances the index with wraparound and reports the
 * new index through the callback.
 */
package com.zenvario.base;

import android.graphics.Canvas;
import android.graphics.RectF;

/** Shows one icon, with a dot per choice; a press moves to the next and calls back with its index. */
public class Chooser extends Widget
{
    int index;
    final IconDrawer icons[];

    public Chooser(Callback callback, RectF rect, int selectedIndex, IconDrawer icons[])
    {
        super(callback, rect);
        this.index = selectedIndex;
        this.icons = icons;
    }

    @Override void draw(Canvas canvas, RectF r, RectF focus)
    {
        box(canvas, r, colour(false, focus!=null));
        // Dots sit 3s apart and are centred; with 4 icons and s=3, x starts 13.5 left of the
        // centre.
        float d = Math.min(r.width(), r.height()), s = d*0.03f, x = r.centerX()-(icons.length-1)*s*1.5f;
        icons[index].draw(canvas, new RectF(r.left, r.top, r.right, r.bottom-d*0.1f), d*0.05f);
        for(int i=0; i<icons.length; i++) {
            paint.setColor(i==index ? 0xFFFFFFFF : 0x70FFFFFF);
            canvas.drawCircle(x+i*s*3, r.bottom-d*0.07f, s, paint);
        }
    }

    @Override void press(RectF px, float x, float y)
    {
        // With 3 icons, index 2 wraps to 0.
        index = (index+1)%icons.length;
        call(px, x, y, index);
    }
}
