/*
 * Broadcast receiver bound to a gallery screen: only while its settingWallpaper flag is true does
 * a broadcast show the success toast and call onWallpaperSet.
 */
package com.mivorio.dev293358.app303785;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery29248WallpaperReceiver extends BroadcastReceiver {

  final Gallery29248 gallery;

  Gallery29248WallpaperReceiver(Gallery29248 gallery) {
    this.gallery = gallery;
  }

  public final void onReceive(Context context, Intent intent) {
    if (gallery.settingWallpaper) {
      Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
      gallery.onWallpaperSet();
    }
  }
}
