/*
 * Called by WallpaperTask when it finishes, with whether the wallpaper was set.
 */
package com.mivorio.dev293358.app303785;

public interface WallpaperCallback {
  public abstract void onResult(boolean success);
}
