/*
 * Lays out count equal cells across a rect already in pixels, one icon in each. The x of a touch
 * picks a cell index: down keeps it as hot for the pressed colour, and press hands it to the
 * callback as pressCount. Scene uses cell to make one focus target per icon, and draw maps the
 * centre of the focus rect back to its cell.
 */
package com.zenvario.base;

import android.graphics.Canvas;
import android.graphics.RectF;

/** A row of icons, its rect in pixels; pressCount is the pressed icon's index. */
public class Selector extends Widget
{
    /** oneButton: each icon is a plain button. */
    public enum Mode { oneButton }

    public Mode mode = Mode.oneButton;
    int hot = -1;
    final IconDrawer icons[];
    final int count;

    public Selector(Callback callback, RectF rect, int selected, IconDrawer icons[], int count)
    {
        super(callback, rect);
        this.icons = icons;
        // Clamped so there is at least one cell and never more cells than icons.
        this.count = Math.max(1, Math.min(count, icons.length));
    }

    @Override RectF pixels(float width)
    {
        // rect is already in pixels, so width is ignored and only a copy is returned.
        return new RectF(rect);
    }

    RectF cell(RectF r, int i)
    {
        float w = r.width()/count;
        return new RectF(r.left+i*w, r.top, r.left+(i+1)*w, r.bottom);
    }

    int indexAt(RectF r, float x)
    {
        // Example: left 100, width 300, count 3, x 250 gives 150*3/300 = 1.5, so cell 1; an x past
        // either edge clamps to 0 or count-1.
        return Math.max(0, Math.min(count-1, (int)((x-r.left)*count/r.width())));
    }

    @Override void draw(Canvas canvas, RectF r, RectF focus)
    {
        int f = focus==null ? -1 : indexAt(r, focus.centerX());
        for(int i=0; i<count; i++) {
            RectF c = cell(r, i);
            c.inset(r.height()*0.05f, 0);
            box(canvas, c, colour((pressed||flash>0)&&i==hot, false, i==f));
            icons[i].draw(canvas, c, c.height()*0.06f);
        }
    }

    @Override void down(RectF px, float x, float y)
    {
        super.down(px, x, y);
        hot = indexAt(px, x);
    }

    @Override void press(RectF px, float x, float y)
    {
        // Taken again from the release point, so lifting over a different icon reports that icon.
        hot = indexAt(px, x);
        call(px, x, y, hot);
    }
}
