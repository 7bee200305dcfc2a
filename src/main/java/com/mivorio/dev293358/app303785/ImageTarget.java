package com.mivorio.dev293358.app303785;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Where a loaded dashboard icon goes. The view's tag holds the position it waits for; a row
 * recycled for another position has another tag, so an icon arriving late is dropped.
 */
final class ImageTarget {
    final ImageView view;
    final int position;

    ImageTarget(final ImageView view, final int position) {
        this.view = view;
        this.position = position;
    }

    /** Runs on the main thread. */
    final void setDrawable(final Drawable drawable) {
        final Object tag = view.getTag();
        if (tag instanceof Integer && ((Integer) tag).intValue() == position) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
