/*
 * Process-wide bitmap cache for Volley's ImageLoader, with its budget counted in kilobytes and set
 * to a quarter of the heap limit. Bitmaps with either side of 2048 px or more are shrunk to 1024
 * by 1024 before they are stored.
 */
package com.mivorio.dev293358.app303785;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Very simple LRU Cache for bitmaps.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements com.android.volley.toolbox.ImageLoader.ImageCache {

    private static BitmapLruCache instance = null;

    private BitmapLruCache() {
        // With a 64 MB heap limit, 65536 KB / 4 gives a budget of 16384 KB.
        this((int)(Runtime.getRuntime().maxMemory() / 1024) / 4);
    }

    private BitmapLruCache(final int maxSize) {
        super(maxSize);
    }
    
    public static Bitmap scaleIfNecessary(final Bitmap origin) {
        if (origin == null) {
            return origin;
        }
        if (origin.getHeight() < 2048 && origin.getWidth() < 2048) {
            return origin;
        }
        // The target is square whatever the source aspect ratio. 1024 is below the 2048 threshold,
        // so a second pass returns the bitmap unchanged.
        Bitmap sizedBitmap = Bitmap.createScaledBitmap(origin, 1024, 1024, true);
        if (sizedBitmap == null) {
            sizedBitmap = origin;
        }
        return sizedBitmap;
    }

    public static BitmapLruCache getInstance() {
        if(instance == null) {
            synchronized(BitmapLruCache.class) {
                if(instance == null) {
                    instance = new BitmapLruCache();
                }
            }
        }
        return instance;
    }

    @Override
    public final Bitmap getBitmap(final String url) {
        return get(url);
    }

    @Override
    public final void putBitmap(final String url, final Bitmap bitmap) {
        final Bitmap origin = scaleIfNecessary(bitmap);
        if (origin == null) {
            return;
        }
        final Bitmap sizedBitmap = scaleIfNecessary(origin);
        put(url, sizedBitmap);
    }
    
    @Override
    protected final int sizeOf(final String url, final Bitmap bitmap) {
        // Size is in kilobytes to match the budget: a 1024 x 1024 ARGB_8888 bitmap has 4096 row
        // bytes, giving 4096 * 1024 / 1024 = 4096 KB.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

}
