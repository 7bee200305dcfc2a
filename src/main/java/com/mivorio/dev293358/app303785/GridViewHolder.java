/*
 * Caches one grid row's title, subtitle and thumbnail views, stored as the row view's tag.
 */
package com.mivorio.dev293358.app303785;

import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder {
    TextView titleView = null;
    TextView subtitleView = null;
    ImageView thumbnailView = null;
    int index = 0;
}
