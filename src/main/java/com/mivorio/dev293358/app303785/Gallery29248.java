package com.mivorio.dev293358.app303785;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Thumbnail grid of the gallery's photos. A tap opens the photo pager at that photo, a long press
 * offers the photo as wallpaper.
 */
public class Gallery29248 extends SherlockActivity implements WallpaperCallback, BitmapLoadCallback {

  /** Context menu item "Set as wallpaper". */
  static final int MENU_SET_WALLPAPER = 1;

  int styleIndex = -1;
  /** Side of a square thumbnail: a third of the screen width, so three fill a row. */
  int thumbnailSize = 0;
  /** True from the start of a WallpaperTask until the wallpaper change is seen or the task fails. */
  boolean settingWallpaper = false;
  GridView gridView;
  private Gallery29248WallpaperReceiver wallpaperReceiver = new Gallery29248WallpaperReceiver(this);

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gallery_grid);

    if (this.styleIndex == -1) {
      this.styleIndex = ActionBarHelper.loadStyleIndex(this);
    }

    ActionBar bar = getSupportActionBar();
    if (bar != null) {
      ActionBarHelper.configure(bar, false);
      ActionBarHelper.applyStyle(bar, this.styleIndex);
    }

    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    thumbnailSize = metrics.widthPixels / 3;

    gridView = (GridView) findViewById(R.id.gallery_grid);
    gridView.setAdapter(new Gallery29248GridAdapter(this, this));
    gridView.setOnItemClickListener(new Gallery29248ItemClickListener(this));
    registerForContextMenu(gridView);

    PanelLifecycle.showBannerWithFlag(this, (LinearLayout) findViewById(R.id.contentLayout), SlideDirection.NONE, false);

    AppInitializer.init(this);
  }

  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.add(android.view.Menu.NONE, MENU_SET_WALLPAPER, android.view.Menu.NONE, R.string.gallery_set_as_wallpaper);
  }

  public boolean onContextItemSelected(android.view.MenuItem item) {
    if (item.getItemId() != MENU_SET_WALLPAPER) {
      return super.onContextItemSelected(item);
    }
    // The wallpaper is the full photo of the pressed thumbnail, not the thumbnail itself.
    int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
    String path = "Gallery29248/gallery_303785_293358_29248/" + getResources().getStringArray(R.array.Gallery29248_photo_files)[position];
    BitmapDrawable drawable = ImageLoader.getInstance(this).loadDrawable(path, this);
    if (drawable != null) {
      onImageLoaded(drawable);
    }
    return true;
  }

  /**
   * Receives the photo chosen as wallpaper and sets it in the background.
   */
  public void onImageLoaded(BitmapDrawable drawable) {
    settingWallpaper = true;
    new WallpaperTask(this, this).execute((Object[]) new Bitmap[]{drawable.getBitmap()});
  }

  public void onResult(boolean success) {
    // Success is reported by the wallpaper-changed broadcast through the receiver.
    if (!success) {
      settingWallpaper = false;
      Toast.makeText(this, R.string.gallery_wallpaper_failed, Toast.LENGTH_LONG).show();
    }
  }

  void onWallpaperSet() {
    settingWallpaper = false;
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
  }

  public void onBackPressed() {
    PanelLifecycle.onBackPressedAds(this);
    super.onBackPressed();
  }

  protected void onStart() {
    super.onStart();
    PanelLifecycle.showInterstitialIfDue(this);
    ActionBarHelper.updateStyle(getSupportActionBar(), this.styleIndex);
  }

  protected void onResume() {
    super.onResume();
    registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    PanelLifecycle.onActivityResumed(this);
  }

  protected void onPause() {
    PanelLifecycle.dispatchAdPause();
    PanelLifecycle.onActivityPaused(this);
    unregisterReceiver(wallpaperReceiver);
    super.onPause();
  }

  protected void onStop() {
    super.onStop();
    PanelLifecycle.onActivityStopped();
  }

  protected void onDestroy() {
    PanelLifecycle.onActivityDestroyed(this);
    super.onDestroy();
  }
}
