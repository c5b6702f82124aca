package com.zenvario.base;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/** A push button: an icon from a Shape with its word under it, or a text label. pressCount is 1. */
public class Button extends Widget
{
    /** An icon: path() in a 0..100 box. */
    public abstract static class Shape
    {
        final String word;
        final int kind;
        public Shape(String word) { this(word, 0); }
        public Shape(String word, int kind) { this.word=word; this.kind=kind; }
        public abstract Path path();
    }

    public static class Label
    {
        final String text;
        final int flags;
        public Label(String text, int flags) { this.text=text; this.flags=flags; }
    }

    public static class Text
    {
        final String text;
        public Text(String text) { this.text=text; }
    }

    final Shape shape;
    final String text;
    /** Highlighted: drawn in the on colour. */
    boolean on;

    public Button(Callback callback, RectF rect, Shape shape, boolean highlighted)
    {
        super(callback, rect);
        this.shape = shape;
        on = highlighted;
        // Without a word, the kind names BaseCardGame's buttons: 100 info, 0x100 quit, others menu.
        text = shape.word!=null ? shape.word : shape.kind==100 ? "Info" : shape.kind==0x100 ? "Quit" : "Menu";
    }

    public Button(Callback callback, RectF rect, Shape shape)
    {
        this(callback, rect, shape, false);
    }

    public Button(Callback callback, RectF rect, Label label)
    {
        super(callback, rect);
        shape = null;
        text = label.text;
    }

    @Override void draw(Canvas canvas, RectF r, RectF focus)
    {
        box(canvas, r, colour(on, focus!=null));
        float h = r.height();
        if(shape==null) {
            text(canvas, text, r.centerX(), r.centerY(), h*0.45f, r.width()*0.9f);
            return;
        }
        Path p = shape.path();
        Matrix m = new Matrix();
        float s = h*0.0055f;
        m.setScale(s, s);
        m.postTranslate(r.centerX()-50*s, r.top+h*0.08f);
        p.transform(m);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(p, paint);
        text(canvas, text, r.centerX(), r.bottom-h*0.18f, h*0.22f, r.width()*0.92f);
    }

    @Override void press(RectF px, float x, float y)
    {
        call(px, x, y, 1);
    }
}
