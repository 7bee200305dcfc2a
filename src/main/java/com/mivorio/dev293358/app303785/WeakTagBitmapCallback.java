/*
 * Delivers a loaded bitmap to a PhotoPagerImageView held by SoftReference, but only while the
 * view's tag is a String equal, ignoring case, to the tag given at creation. On a match it resets
 * the view's image and clears the tag, so a later delivery for that tag is skipped.
 */
package com.mivorio.dev293358.app303785;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class WeakTagBitmapCallback implements BitmapLoadCallback {
    private final SoftReference viewRef;
    private final String tag;

    public WeakTagBitmapCallback(PhotoPagerImageView photoPagerImageView, String tag) {
        this.viewRef = new SoftReference(photoPagerImageView);
        this.tag = tag;
    }

    @Override
    public final void onImageLoaded(BitmapDrawable bitmapDrawable) {
        PhotoPagerImageView photoPagerImageView = (PhotoPagerImageView) this.viewRef.get();
        if (photoPagerImageView != null) {
            Object tag = photoPagerImageView.getTag();
            if (tag != null && (tag instanceof String)) {
                String viewTag = (String) tag;
                if (viewTag != null ? viewTag.equalsIgnoreCase(this.tag) : true) {
                    photoPagerImageView.setImageBitmapReset(bitmapDrawable.getBitmap());
                    photoPagerImageView.setTag(null);
                }
            }
        }
    }
}
