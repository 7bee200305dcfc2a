package com.mivorio.dev293358.app303785;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Pager of the gallery's photos, starting at the intent's index_position. A tap on a photo opens
 * or closes the title and caption overlay on every page; a long press offers the photo as
 * wallpaper.
 */
public class Gallery29248_Content extends SherlockFragmentActivity implements View.OnClickListener, WallpaperCallback {

  /** Context menu item "Set as wallpaper". */
  static final int MENU_SET_WALLPAPER = 1;

  int styleIndex = -1;
  /** Whether the overlay is open; pages made later start in this state. */
  boolean overlayVisible = true;
  /** What the overlay shows: 0 no overlay, 1 title and caption. */
  int overlayOption = 1;
  /** True from the start of a WallpaperTask until the wallpaper change is seen or the task fails. */
  boolean settingWallpaper = false;
  PhotoViewPager pager;
  Gallery29248PagerAdapter adapter;
  /** The photo whose context menu was opened last. */
  private ImageView menuImage = null;
  private Gallery29248ContentWallpaperReceiver wallpaperReceiver = new Gallery29248ContentWallpaperReceiver(this);

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gallery_content);

    if (this.styleIndex == -1) {
      this.styleIndex = ActionBarHelper.loadStyleIndex(this);
    }

    ActionBar bar = getSupportActionBar();
    if (bar != null) {
      ActionBarHelper.configure(bar, false);
      ActionBarHelper.applyStyle(bar, this.styleIndex);
    }

    if (savedInstanceState != null) {
      overlayVisible = savedInstanceState.getBoolean("overlayVisible", overlayVisible);
    }

    pager = (PhotoViewPager) findViewById(R.id.gallery_pager);
    adapter = new Gallery29248PagerAdapter(this, getSupportFragmentManager());
    pager.setAdapter(adapter);
    pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));

    PanelLifecycle.showBannerWithFlag(this, (LinearLayout) findViewById(R.id.contentLayout), SlideDirection.NONE, false);

    AppInitializer.init(this);
  }

  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("overlayVisible", overlayVisible);
  }

  /**
   * A tap on a photo: toggles the overlay and tells every page that is still alive.
   */
  public void onClick(View v) {
    overlayVisible = !overlayVisible;
    for (int i = 0; i < adapter.getCount(); i++) {
      PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.getFragmentAt(i);
      if (fragment != null) {
        fragment.showOverlay(overlayVisible);
      }
    }
  }

  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menuImage = (ImageView) v;
    menu.add(android.view.Menu.NONE, MENU_SET_WALLPAPER, android.view.Menu.NONE, R.string.gallery_set_as_wallpaper);
  }

  public boolean onContextItemSelected(android.view.MenuItem item) {
    if (item.getItemId() != MENU_SET_WALLPAPER) {
      return super.onContextItemSelected(item);
    }
    // A photo not loaded yet has no bitmap; WallpaperTask then reports failure.
    Drawable drawable = menuImage != null ? menuImage.getDrawable() : null;
    Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    settingWallpaper = true;
    new WallpaperTask(this, this).execute((Object[]) new Bitmap[]{bitmap});
    return true;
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
