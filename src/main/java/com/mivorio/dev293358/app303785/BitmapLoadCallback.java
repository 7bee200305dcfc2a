package com.mivorio.dev293358.app303785;

import android.graphics.drawable.BitmapDrawable;

/**
 * Receives an image that ImageLoader loaded in the background, on the main thread.
 */
public interface BitmapLoadCallback {
  void onImageLoaded(BitmapDrawable drawable);
}
