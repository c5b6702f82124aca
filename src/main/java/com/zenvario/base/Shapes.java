package com.zenvario.base;

import android.graphics.Matrix;
import android.graphics.Path;

/** Placeholder icons of the three corner buttons, one solid shape each in a 0..100 box. */
public class Shapes
{
    /** A disc. */
    public static Path infoIcon()
    {
        Path p = new Path();
        p.addCircle(50, 50, 40, Path.Direction.CW);
        return p;
    }

    /** A rounded square. */
    public static Path menuIcon()
    {
        Path p = new Path();
        p.addRoundRect(15, 15, 85, 85, 12, 12, Path.Direction.CW);
        return p;
    }

    /** A diagonal cross. */
    public static Path exitIcon()
    {
        float pts[] = { 40,8, 60,8, 60,40, 92,40, 92,60, 60,60, 60,92, 40,92, 40,60, 8,60, 8,40, 40,40 };
        Path p = new Path();
        p.moveTo(pts[0], pts[1]);
        for(int i=2; i<pts.length; i+=2) p.lineTo(pts[i], pts[i+1]);
        p.close();
        Matrix m = new Matrix();
        m.setRotate(45, 50, 50);
        p.transform(m);
        return p;
    }
}
