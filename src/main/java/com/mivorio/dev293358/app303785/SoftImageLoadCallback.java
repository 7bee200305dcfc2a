/*
 * Delivers a loaded drawable to an ImageView held through a SoftReference, but only if the view is
 * still tagged with this callback's key.
 */
package com.mivorio.dev293358.app303785;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class SoftImageLoadCallback implements BitmapLoadCallback {

  private final SoftReference viewRef;
  private final String key;

  public SoftImageLoadCallback(ImageView imageView, String key) {
    viewRef = new SoftReference(imageView);
    this.key = key;
  }

  @Override
  public final void onImageLoaded(final BitmapDrawable drawable) {
    // If the view has been collected, the image is dropped.
    ImageView imageView = (ImageView) viewRef.get();
    if (imageView != null){
      Object tag = imageView.getTag();
      boolean ok = tag != null && tag instanceof String;
      if (ok) {
        String tagKey = (String) tag;
        // Keys match ignoring case; after the image is applied the tag is cleared, so one request
        // sets a view at most once.
        ok = tagKey != null ? tagKey.equalsIgnoreCase(key) : true;
        if (ok) {
          imageView.setImageDrawable(drawable);
          imageView.setTag(null);
        }
      }
    }
  }
}
