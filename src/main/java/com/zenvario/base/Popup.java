package com.zenvario.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A speech bubble with text, its tail at x, y and the bubble off in the direction angle (degrees,
 * y down). It fades in over a third of a second from the given opacity and is done after LIFE
 * seconds.
 */
public class Popup
{
    static final float LIFE = 5;
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final float x, y, angle;
    private float opacity, age;
    private final RectF box = new RectF();

    public Popup(String text, float x, float y, float angle, float opacity)
    {
        this.text = text;
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.opacity = opacity;
    }

    /** Advances by dt seconds; true when done (to be removed). */
    public boolean update(float dt)
    {
        age += dt;
        opacity = Math.min(1, opacity+dt*3);
        return age>=LIFE;
    }

    /** Draws the bubble; returns its opacity (0..1). */
    public float draw(Canvas canvas)
    {
        float w = canvas.getWidth(), h = canvas.getHeight(), ts = Math.min(w, h)*0.045f;
        paint.setTextSize(ts);
        paint.setTextAlign(Paint.Align.CENTER);
        List lines = new ArrayList();
        String words[] = text.split(" ");
        String line = "";
        float width = 0;
        for(int i=0; i<words.length; i++) {
            String next = line.length()==0 ? words[i] : line+" "+words[i];
            if(line.length()>0 && paint.measureText(next)>w*0.6f) {
                lines.add(line);
                next = words[i];
            }
            line = next;
        }
        lines.add(line);
        for(int i=0; i<lines.size(); i++) width = Math.max(width, paint.measureText((String)lines.get(i)));
        float bw = width+ts*1.2f, bh = lines.size()*ts*1.25f+ts*0.7f;
        float dx = (float)Math.cos(Math.toRadians(angle)), dy = (float)Math.sin(Math.toRadians(angle));
        float cx = x+dx*(ts*1.5f+bw*0.5f), cy = y+dy*(ts*1.5f+bh*0.5f);
        cx = Math.max(bw*0.5f, Math.min(w-bw*0.5f, cx));
        cy = Math.max(bh*0.5f, Math.min(h-bh*0.5f, cy));
        box.set(cx-bw*0.5f, cy-bh*0.5f, cx+bw*0.5f, cy+bh*0.5f);
        int a = (int)(opacity*255);
        Path tail = new Path();
        tail.moveTo(x, y);
        // Wound like the clockwise box (positive cross product), so the union fills without a hole.
        float side = (cx-x)*dx+(cy-y)*dy<0 ? 0.6f*ts : -0.6f*ts;
        tail.lineTo(cx-dy*side, cy+dx*side);
        tail.lineTo(cx+dy*side, cy-dx*side);
        tail.close();
        tail.addRoundRect(box, ts*0.5f, ts*0.5f, Path.Direction.CW);
        paint.setColor(a<<24|0xFFF6D8);
        paint.setShadowLayer(ts*0.2f, 0, ts*0.08f, a/2<<24);
        canvas.drawPath(tail, paint);
        paint.clearShadowLayer();
        paint.setColor(a<<24|0x202020);
        for(int i=0; i<lines.size(); i++) {
            canvas.drawText((String)lines.get(i), cx, box.top+ts*0.35f+(i+1)*ts*1.25f-ts*0.25f, paint);
        }
        return opacity;
    }

    public boolean isHit(float x, float y)
    {
        return box.contains(x, y);
    }
}
