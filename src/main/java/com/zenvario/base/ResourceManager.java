package com.zenvario.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps and sounds by resource id, one instance for the app's Context. Bitmaps are decoded once
 * and cached; sounds go into the static soundPool, and getSound maps a resource id to its sound id.
 */
public class ResourceManager
{
    public static SoundPool soundPool;
    private static ResourceManager instance;
    private final Context context;
    private final Map bitmaps = new HashMap();
    private final Map sounds = new HashMap();

    private ResourceManager(Context context)
    {
        this.context = context;
    }

    /** Makes the instance (and a new soundPool) unless one exists for this app's Context. */
    public static ResourceManager init(Context context)
    {
        Context app = context.getApplicationContext()!=null ? context.getApplicationContext() : context;
        if(instance==null || instance.context!=app) {
            instance = new ResourceManager(app);
            soundPool = new SoundPool.Builder().setMaxStreams(6).build();
        }
        return instance;
    }

    public static ResourceManager getInstance()
    {
        return instance;
    }

    public void preload(int resId)
    {
        loadBitmap(resId);
    }

    /** Decodes the image once; drawables that are not bitmaps (shapes, vectors) are drawn into one. */
    public void loadBitmap(int resId)
    {
        if(bitmaps.containsKey(resId)) return;
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), resId);
        if(b==null) {
            Drawable d = context.getDrawable(resId);
            int w = d.getIntrinsicWidth()>0 ? d.getIntrinsicWidth() : 64, h = d.getIntrinsicHeight()>0 ? d.getIntrinsicHeight() : 64;
            b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(b));
        }
        bitmaps.put(resId, b);
    }

    /** Decodes on demand when not cached yet. */
    public Bitmap getBitmap(int resId)
    {
        loadBitmap(resId);
        return (Bitmap)bitmaps.get(resId);
    }

    public void loadSound(int resId)
    {
        if(!sounds.containsKey(resId)) sounds.put(resId, soundPool.load(context, resId, 1));
    }

    /** The soundPool id of a raw resource, loading it on demand. */
    public int getSound(int resId)
    {
        loadSound(resId);
        return (Integer)sounds.get(resId);
    }
}
