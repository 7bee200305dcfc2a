/*
 * Broadcast receiver bound to one content screen: while that screen's settingWallpaper flag is
 * true, a broadcast shows the success toast and calls onWallpaperSet; otherwise it is ignored.
 */
package com.mivorio.dev293358.app303785;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery29248ContentWallpaperReceiver extends BroadcastReceiver {

  final Gallery29248_Content content;

  Gallery29248ContentWallpaperReceiver(Gallery29248_Content content) {
    this.content = content;
  }

  public final void onReceive(Context context, Intent intent) {
    if (content.settingWallpaper) {
      Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
      content.onWallpaperSet();
    }
  }
}
