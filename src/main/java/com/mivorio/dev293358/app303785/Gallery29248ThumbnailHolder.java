/*
 * View-holder kept in a grid entry's tag, caching its thumbnail ImageView.
 */
package com.mivorio.dev293358.app303785;

import android.widget.ImageView;

final class Gallery29248ThumbnailHolder {

  ImageView thumbnail = null;

}
