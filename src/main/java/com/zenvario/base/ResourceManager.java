package com.zenvario.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

    /** Decodes the image once. */
    public void loadBitmap(int resId)
    {
        if(!bitmaps.containsKey(resId)) bitmaps.put(resId, BitmapFactory.decodeResource(context.getResources(), resId));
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
