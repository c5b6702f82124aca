package com.zenvario.base;

import java.util.ArrayList;
import java.util.List;

/**
 * One pointer from down to up: the points of its path (Vector2D, pixels) with their times (ms,
 * uptime clock).
 */
public class TouchEvent
{
    /** A touch that stays within this many pixels of its start is a tap (the scene sets it). */
    public static float tapRadius = 20;
    public final int pointer;
    public final List path = new ArrayList();
    private final List times = new ArrayList();

    public TouchEvent(int pointer, float x, float y, long timeMs)
    {
        this.pointer = pointer;
        add(x, y, timeMs);
    }

    public void add(float x, float y, long timeMs)
    {
        path.add(new Vector2D(x, y));
        times.add(timeMs);
    }

    private Vector2D point(int i) { return (Vector2D)path.get(i); }
    private long time(int i) { return (Long)times.get(i); }

    public float x() { return point(path.size()-1).x; }
    public float y() { return point(path.size()-1).y; }

    public boolean isTap()
    {
        for(int i=1; i<path.size(); i++) {
            if(point(i).minus(point(0)).length()>tapRadius) return false;
        }
        return true;
    }

    /** ms from the first point to the latest. */
    public long duration()
    {
        return time(times.size()-1)-time(0);
    }

    /** px per second over the last 100 ms of the path (at least the last step). */
    public Vector2D velocity()
    {
        int n = path.size()-1, i = n;
        while(i>0 && time(n)-time(i-1)<=100) i--;
        if(i==n && n>0) i--;
        float dt = (time(n)-time(i))/1000f;
        return dt>0 ? point(n).minus(point(i)).times(1/dt) : new Vector2D();
    }

    /** Not a tap and faster than 50 tap radii per second (about 1000 px/s on a 1080 x 1920 screen). */
    public boolean isFling()
    {
        return !isTap() && velocity().length()>tapRadius*50;
    }
}
