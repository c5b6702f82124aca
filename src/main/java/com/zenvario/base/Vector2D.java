package com.zenvario.base;

/**
 * A point or vector in pixels (or pixels per second). add, set and scale change this one; minus
 * and times return a new one.
 */
public class Vector2D
{
    public float x, y;

    public Vector2D() { }
    public Vector2D(float x, float y) { this.x=x; this.y=y; }
    public Vector2D(Vector2D v) { this(v.x, v.y); }

    public Vector2D set(float x, float y) { this.x=x; this.y=y; return this; }
    public Vector2D set(Vector2D v) { return set(v.x, v.y); }
    public Vector2D add(Vector2D v) { x+=v.x; y+=v.y; return this; }
    public Vector2D scale(float f) { x*=f; y*=f; return this; }
    public Vector2D minus(Vector2D v) { return new Vector2D(x-v.x, y-v.y); }
    public Vector2D times(float f) { return new Vector2D(x*f, y*f); }
    public float length() { return (float)Math.sqrt(x*x+y*y); }

    /** Keeps the direction; a zero vector stays zero. */
    public void setLength(float length)
    {
        float l = length();
        if(l>0) scale(length/l);
    }

    /** Equal within a hundredth of a pixel. */
    public boolean isSame(Vector2D v)
    {
        return Math.abs(x-v.x)<0.01f && Math.abs(y-v.y)<0.01f;
    }
}
