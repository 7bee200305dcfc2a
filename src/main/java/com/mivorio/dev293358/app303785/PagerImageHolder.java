/*
 * Holds a weak reference to an ImageView and forwards shown and hidden notices to the
 * PhotoViewPager as setImageActive true or false. Each notice does nothing when the view or pager
 * is absent or the view has been collected.
 */
package com.mivorio.dev293358.app303785;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PagerImageHolder {
    PhotoViewPager pager = null;
    private WeakReference imageRef = null;

    public PagerImageHolder(PhotoViewPager photoViewPager) {
        this.pager = photoViewPager;
        // Starts with a reference to null, so getImageView returns null until a view is set.
        setImageView(null);
    }

    private ImageView getImageView() {
        return this.imageRef != null ? (ImageView) this.imageRef.get() : null;
    }

    public final void notifyShown() {
        ImageView imageView = getImageView();
        if (imageView != null && this.pager != null) {
            this.pager.setImageActive(imageView, true);
        }
    }

    public final void setImageView(ImageView imageView) {
        this.imageRef = new WeakReference(imageView);
    }

    public final void notifyHidden() {
        ImageView imageView = getImageView();
        if (imageView != null && this.pager != null) {
            this.pager.setImageActive(imageView, false);
        }
    }
}
