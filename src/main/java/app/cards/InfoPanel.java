package app.cards;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import app.icons.Renderable;

/**
 * The rules screen: a header and sub-header beside an icon, then sections of a header and a text,
 * wrapped to the panel's width and scrolled by drag or D-pad. The panel covers the middle 80% of
 * the screen each way.
 */
public class InfoPanel
{
    private String header = "", subHeader = "";
    private Renderable icon;
    private String[] items = new String[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Wrapped lines (Line) for the canvas size layoutSize. */
    private final List lines = new ArrayList();
    private long layoutSize = -1;
    private float scroll = 0, maxScroll = 0;

    /** items: sections of header, text, null (a missing header or text is skipped). */
    public void setContent(String header, String subHeader, Renderable icon, String[] items)
    {
        this.header = header==null?"":header;
        this.subHeader = subHeader==null?"":subHeader;
        this.icon = icon;
        this.items = items==null?new String[0]:items;
        layoutSize = -1;
        scroll = 0;
    }

    /** The panel in pixels. */
    public RectF getBounds(int width, int height)
    {
        return new RectF(width*0.1f, height*0.1f, width*0.9f, height*0.9f);
    }

    /** Moves the text by dy pixels (down when positive), kept between its top and its end. */
    public void scroll(float dy)
    {
        scroll = Math.max(-maxScroll, Math.min(0, scroll+dy));
    }

    public void draw(Canvas canvas, float dt, boolean active)
    {
        int width = canvas.getWidth(), height = canvas.getHeight();
        RectF r = getBounds(width, height);
        float radius = width*0.05f;
        paint.setColor(0xC0202020);
        canvas.drawRoundRect(r, radius, radius, paint);
        float unit = Math.min(width, height)*0.035f, pad = unit;
        float iconSize = icon!=null?unit*3.5f:0, iconBottom = r.top+pad+iconSize;
        float textLeft = r.left+pad+(icon!=null?iconSize+pad:0);
        if(layoutSize!=((long)width<<32|height)) {
            layout(r.width()-pad*2, r.right-pad-textLeft, unit);
            layoutSize = (long)width<<32|height;
        }
        // Lines below the header start under the icon. The first pass measures, to clamp the scroll.
        float y = r.top+pad;
        for(int i=0; i<lines.size(); i++) {
            Line line = (Line)lines.get(i);
            if(!line.beside) y = Math.max(y, iconBottom);
            y += line.size*unit*1.35f;
        }
        float total = Math.max(y, iconBottom)+pad-r.top;
        maxScroll = Math.max(0, total-r.height());
        scroll(0);
        canvas.save();
        canvas.clipRect(r);
        canvas.translate(0, scroll);
        if(icon!=null) icon.draw(canvas, new RectF(r.left+pad, r.top+pad, r.left+pad+iconSize, iconBottom));
        y = r.top+pad;
        for(int i=0; i<lines.size(); i++) {
            Line line = (Line)lines.get(i);
            float size = line.size*unit;
            if(!line.beside) y = Math.max(y, iconBottom);
            y += size*1.35f;
            if(line.text==null||y<r.top-scroll||y-size>r.bottom-scroll) continue;
            paint.setTextSize(size);
            paint.setFakeBoldText(line.bold);
            paint.setColor(line.bold?0xFFFFE080:0xFFFFFFFF);
            canvas.drawText(line.text, line.beside?textLeft:r.left+pad, y-size*0.3f, paint);
        }
        paint.setFakeBoldText(false);
        canvas.restore();
        if(maxScroll>0) {
            // scroll bar at the right edge
            float h = r.height()*r.height()/total, top = r.top+(r.height()-h)*(-scroll/maxScroll);
            paint.setColor(active?0xC0FFFFFF:0x80FFFFFF);
            canvas.drawRect(r.right-pad*0.4f, top, r.right-pad*0.2f, top+h, paint);
        }
    }

    private static class Line
    {
        final String text; final float size; final boolean bold, beside;
        Line(String text, float size, boolean bold, boolean beside) { this.text=text; this.size=size; this.bold=bold; this.beside=beside; }
    }

    /** Wraps the content: the header and sub-header beside the icon (besideWidth), the rest full width. */
    private void layout(float width, float besideWidth, float unit)
    {
        lines.clear();
        wrap(header, 1.6f, true, true, besideWidth, unit);
        wrap(subHeader, 1.1f, false, true, besideWidth, unit);
        lines.add(new Line(null, 0.6f, false, false));
        boolean head = true;
        for(int i=0; i<items.length; i++) {
            if(items[i]==null) { head = true; lines.add(new Line(null, 0.6f, false, false)); continue; }
            wrap(items[i], head?1.2f:1, head, false, width, unit);
            head = false;
        }
    }

    /** Breaks text into lines no wider than width, at spaces and at its own line breaks. */
    private void wrap(String text, float size, boolean bold, boolean beside, float width, float unit)
    {
        if(text.length()==0) return;
        paint.setTextSize(size*unit);
        paint.setFakeBoldText(bold);
        String[] paragraphs = text.split("\n");
        for(int p=0; p<paragraphs.length; p++) {
            String[] words = paragraphs[p].trim().split(" +");
            String line = "";
            for(int i=0; i<words.length; i++) {
                String next = line.length()==0?words[i]:line+" "+words[i];
                if(line.length()>0&&paint.measureText(next)>width) {
                    lines.add(new Line(line, size, bold, beside));
                    line = words[i];
                }
                else line = next;
            }
            lines.add(new Line(line, size, bold, beside));
        }
        paint.setFakeBoldText(false);
    }
}
