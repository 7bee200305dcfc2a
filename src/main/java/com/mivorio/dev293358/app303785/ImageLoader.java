package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by path: an asset path, or an http(s) URL. A bitmap in the shared BitmapLruCache
 * comes back at once; any other is decoded on a background thread, cached, and handed to the
 * callback on the main thread. A load that fails calls nothing back.
 */
public final class ImageLoader {

  private static ImageLoader instance = null;
  private final Context context;
  private final ExecutorService executor = Executors.newFixedThreadPool(2);

  private ImageLoader(Context context) {
    this.context = context;
  }

  public static synchronized ImageLoader getInstance(Context context) {
    if (instance == null) {
      instance = new ImageLoader(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * @return the cached image, or null when it is being loaded for the callback
   */
  public BitmapDrawable loadDrawable(final String path, final BitmapLoadCallback callback) {
    Bitmap cached = BitmapLruCache.getInstance().getBitmap(path);
    if (cached != null) {
      return new BitmapDrawable(context.getResources(), cached);
    }
    executor.execute(new Runnable() {
      @Override
      public void run() {
        Bitmap bitmap = BitmapLruCache.scaleIfNecessary(decode(path));
        if (bitmap == null) {
          return;
        }
        BitmapLruCache.getInstance().putBitmap(path, bitmap);
        final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            callback.onImageLoaded(drawable);
          }
        });
      }
    });
    return null;
  }

  private Bitmap decode(String path) {
    InputStream in = null;
    try {
      if (path.startsWith("http://") || path.startsWith("https://")) {
        // SkipFilterStream makes skip() go the whole way, which BitmapFactory needs on a network stream.
        in = new SkipFilterStream(new URL(path).openStream());
      } else {
        in = context.getAssets().open(path);
      }
      return BitmapFactory.decodeStream(in);
    } catch (IOException e) {
      return null;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException ignored) {
        }
      }
    }
  }
}
