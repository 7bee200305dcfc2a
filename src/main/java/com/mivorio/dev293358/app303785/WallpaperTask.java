package com.mivorio.dev293358.app303785;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Background task to set wallpaper
 */
public final class WallpaperTask extends AsyncTask {
  // Property fields
  // Weak reference to the calling context
  private WeakReference contextRef = null;
  // Weak reference to the callback
  private WeakReference callbackRef = null;

  //<editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * Constructor
   * @param context Context
   * @param callback WallpaperCallback
   */
  public WallpaperTask(Context context, WallpaperCallback callback) {
    // Weak references let a destroyed context or callback be collected while the task runs.
    contextRef = new WeakReference(context);
    callbackRef = new WeakReference(callback);
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Private Methods">
  /**
   * Sets bitmap as wallpaper
   * @param bitmap Bitmap
   * @return true if setting wallpaper was successful
   */
  private boolean setWallpaper(Bitmap bitmap) {
    boolean result = false;
    Context context = null;
    if(contextRef != null) {
      context = (Context) contextRef.get();
    }
    // Reports false when the bitmap is null or the context has already been collected.
    if(bitmap != null && context != null) {
      WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
      if(wallpaperManager != null) {
        try {
          wallpaperManager.setBitmap(bitmap);
          result = true;
        } catch(IOException e) {
          result = false;
        }
      }
    }
    return result;
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Overrides">
  @Override protected final Object doInBackground (Object[] bitmaps) {
    Bitmap[] bitmapArr = (Bitmap[])bitmaps;
    Boolean result = false;
    if(bitmapArr ==  null) {
      result = false;
    } else {
      // Only the first bitmap passed to execute is used.
      Bitmap bitmap = bitmapArr[0];
      if(setWallpaper(bitmap)) {
        result = true;
      } else {
        result = false;
      }
    }
    return result;
  }
  @Override protected final void onCancelled() {
    // Dropping the callback means a cancelled task reports no result.
    callbackRef = null;
  }
  @Override protected final void onPostExecute (Object result) {
    Boolean response = (Boolean)result;
    if(callbackRef != null) {
      WallpaperCallback callback = (WallpaperCallback)callbackRef.get();
      // This is skipped if the callback has been collected. The Boolean from doInBackground is
      // unboxed here.
      if(callback != null) {
        callback.onResult(response);
      }
    }
  }
  //</editor-fold>
}
