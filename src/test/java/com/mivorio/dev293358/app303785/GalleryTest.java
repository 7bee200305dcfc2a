/*
 * Runs the gallery screens under Robolectric: a thumbnail grid that opens a paged photo viewer, an
 * overlay panel that the viewer toggles across all pages, and a long-press menu that sets a photo
 * as the wallpaper. WallpaperShadow replaces WallpaperManager.setBitmap so tests can read back the
 * bitmap it was given. Tests send ACTION_WALLPAPER_CHANGED themselves to end the settingWallpaper
 * cycle. Images load off the main thread, so tests poll with await, while idle advances the looper
 * by a second so that animations finish. The shadow's static field is cleared before each request,
 * so a wait sees only that request's bitmap.
 */
package com.mivorio.dev293358.app303785;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryTest.WallpaperShadow.class)
public class GalleryTest {
  /** Robolectric 4.18.1's ShadowWallpaperManager needs an API 36 class; this stands in on SDK 35. */
  @Implements(WallpaperManager.class)
  public static class WallpaperShadow {
    /**
     * Last bitmap passed to setBitmap; it is static because Robolectric creates the shadow itself,
     * so tests reach it through the class.
     */
    static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) {
      wallpaper = bitmap;
      // Only the bitmap is recorded; the crop, the backup flag and the which flags are ignored.
      return 1;
    }
  }

  /** Images and the wallpaper load on background threads: idle the main looper until done. */
  private static void await(BooleanSupplier done) throws InterruptedException {
    // Polls up to 500 times, 20 ms apart, for about ten seconds, draining the main looper each
    // round so that results from workers are applied; the assertion after the loop turns a timeout
    // into a failure.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lets panel animations end
  }

  private static ImageView thumb(GridView grid, int i) {
    return (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
  }

  private static Bitmap bitmapOf(ImageView v) {
    return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
  }

  private static PhotoViewerFragment page(Gallery29201_Content c, int i) {
    return (PhotoViewerFragment) c.adapter.getFragmentAt(i);
  }

  private static ActivityController<Gallery29201_Content> content(int overlayOption) {
    ActivityController<Gallery29201_Content> ctl = Robolectric.buildActivity(Gallery29201_Content.class);
    // Set between construction and setup, so the value is already in place when setup runs the
    // activity's creation.
    ctl.get().overlayOption = overlayOption;
    ctl.setup();
    idle();
    return ctl;
  }

  /** Long press on a view, then "Set as wallpaper" in its context menu. */
  private static void setAsWallpaper(View v) {
    WallpaperShadow.wallpaper = null;
    v.performLongClick();
    idle();
    ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    // The first entry of the context menu must be the wallpaper action, because item 0 is what
    // gets clicked.
    assertEquals("Set as wallpaper", menu.getAdapter().getItem(0).toString());
    menu.clickOnItem(0);
  }

  @Test public void gridOpensPhotoWhoseOverlayTogglesAndWhichBecomesWallpaper() throws Exception {
    Gallery29201 g = Robolectric.buildActivity(Gallery29201.class).setup().get();
    idle();
    GridView grid = (GridView) g.findViewById(R.id.gallery_grid);
    assertEquals(3, grid.getChildCount());
    // All three thumbnails load in the background, so each one is awaited before its size is
    // checked.
    await(() -> bitmapOf(thumb(grid, 0)) != null && bitmapOf(thumb(grid, 1)) != null && bitmapOf(thumb(grid, 2)) != null);
    assertEquals(96, bitmapOf(thumb(grid, 2)).getWidth());
    assertEquals(g.thumbnailSize, thumb(grid, 2).getLayoutParams().width);

    grid.performItemClick(grid.getChildAt(1), 1, 1);
    Intent open = shadowOf(g).getNextStartedActivity();
    assertEquals(Gallery29201_Content.class.getName(), open.getComponent().getClassName());
    // The tapped position travels as the "index_position" extra, and the next lines check that the
    // viewer opens on that page.
    assertEquals(1, open.getIntExtra("index_position", -1));

    Gallery29201_Content c = Robolectric.buildActivity(Gallery29201_Content.class, open).setup().get();
    idle();
    assertEquals(1, c.pager.getCurrentItem());
    PhotoViewerFragment shown = page(c, 1);
    assertEquals("Orange square", ((TextView) shown.getView().findViewById(R.id.gallery_photo_title)).getText().toString());
    await(() -> bitmapOf(shown.imageView) != null);
    // The full photo, 320 pixels wide, is shown in the viewer instead of the 96-pixel thumbnail.
    assertEquals(320, bitmapOf(shown.imageView).getWidth());
    assertEquals(View.VISIBLE, shown.panel.getVisibility());

    shown.imageView.performClick();
    idle();
    // One tap hides the panel on every page, including pages 0 and 2 beside the shown one; the
    // second tap shows them again.
    assertFalse(c.overlayVisible);
    assertEquals(View.GONE, page(c, 0).panel.getVisibility());
    assertEquals(View.GONE, page(c, 2).panel.getVisibility());
    shown.imageView.performClick();
    idle();
    assertEquals(View.VISIBLE, page(c, 2).panel.getVisibility());

    setAsWallpaper(shown.imageView);
    // settingWallpaper stays true from the menu click until the change broadcast is handled, which
    // clears it and shows the success toast.
    assertTrue(c.settingWallpaper);
    await(() -> WallpaperShadow.wallpaper != null);
    assertSame(bitmapOf(shown.imageView), WallpaperShadow.wallpaper);
    c.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED)); // Robolectric does not send it
    idle();
    assertEquals(c.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    assertFalse(c.settingWallpaper);
  }

  @Test public void thumbnailLongPressSetsItsPhotoFromItsOwnGallery() throws Exception {
    Gallery29248 g = Robolectric.buildActivity(Gallery29248.class).setup().get();
    idle();
    GridView grid = (GridView) g.findViewById(R.id.gallery_grid);
    await(() -> bitmapOf(thumb(grid, 0)) != null);
    // The long press goes to the grid cell itself, not to its thumbnail view.
    setAsWallpaper(grid.getChildAt(2));
    await(() -> WallpaperShadow.wallpaper != null);
    assertEquals(320, WallpaperShadow.wallpaper.getWidth()); // the photo, not the thumbnail
    // The wallpaper must be the same bitmap object that BitmapLruCache holds under this gallery's
    // own asset path, not a copy or one from another gallery.
    assertSame(BitmapLruCache.getInstance().getBitmap("Gallery29248/gallery_303785_293358_29248/photo_3.png"), WallpaperShadow.wallpaper);
    assertTrue(g.settingWallpaper);
    g.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    idle();
    assertFalse(g.settingWallpaper);

    // A different viewer activity opened at position 2 must show the title from its own photo
    // list.
    Gallery29210_Content c = Robolectric.buildActivity(Gallery29210_Content.class,
        new Intent().putExtra("index_position", 2)).setup().get();
    idle();
    View page = ((PhotoViewerFragment) c.adapter.getFragmentAt(2)).getView();
    assertEquals("Blue triangle", ((TextView) page.findViewById(R.id.gallery_photo_title)).getText().toString());
  }

  @Test public void overlayOptionZeroShowsNoOverlay() {
    // With option 0 no panel is shown; taps only flip overlayVisible, so after two clicks the flag
    // is back to true while every panel stays GONE.
    Gallery29201_Content c = content(0).get();
    assertEquals(View.GONE, page(c, 0).panel.getVisibility());
    page(c, 0).imageView.performClick();
    idle();
    page(c, 0).imageView.performClick();
    idle();
    assertTrue(c.overlayVisible);
    assertEquals(View.GONE, page(c, 0).panel.getVisibility());
    assertEquals(View.GONE, page(c, 1).panel.getVisibility());
  }

  @Test public void swipedAwayPagesZoomBackAreSkippedAndLaterOrRestoredPagesFollowTheOverlay() throws Exception {
    ActivityController<Gallery29201_Content> ctl = content(1);
    Gallery29201_Content c = ctl.get();
    PhotoPagerImageView first = page(c, 0).imageView;
    await(() -> bitmapOf(first) != null);
    // The first page is zoomed to 2 and then paged away from; the check below expects its scale
    // back at 1.
    first.zoomTo(2f, 0f, 0f);
    c.pager.setCurrentItem(1, false);
    idle();
    assertEquals(1f, first.getScale(), 0.01f);
    c.pager.setCurrentItem(2, false);
    idle();
    // With page 2 current, the adapter holds no fragment for page 0, so getFragmentAt returns
    // null.
    assertNull(page(c, 0));
    page(c, 2).imageView.performClick();
    idle();
    assertEquals(View.GONE, page(c, 1).panel.getVisibility());
    c.pager.setCurrentItem(0, false);
    idle();
    assertEquals(View.GONE, page(c, 0).panel.getVisibility()); // not reopened by its saved state
    // Recreation keeps overlayVisible false, and the rebuilt pages follow it instead of their own
    // saved state.
    ctl.recreate();
    idle();
    c = ctl.get();
    assertFalse(c.overlayVisible);
    assertEquals(View.GONE, page(c, 0).panel.getVisibility());
    assertEquals(View.GONE, page(c, 1).panel.getVisibility());
  }

  @Test public void wallpaperFailureToastsAndChangesAreHeardOnlyWhileResumed() throws Exception {
    ActivityController<Gallery29201_Content> ctl = Robolectric.buildActivity(Gallery29201_Content.class).setup();
    Gallery29201_Content c = ctl.get();
    idle();
    // A broadcast that arrives while no wallpaper request is pending must produce no toast.
    c.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    idle();
    assertNull(ShadowToast.getLatestToast()); // no change of ours in progress
    await(() -> bitmapOf(page(c, 0).imageView) != null);
    // With the drawable cleared there is no bitmap to hand over, so the request ends with
    // settingWallpaper false and the failure toast.
    page(c, 0).imageView.setImageDrawable(null); // no bitmap to set
    setAsWallpaper(page(c, 0).imageView);
    await(() -> !c.settingWallpaper);
    assertEquals(c.getString(R.string.gallery_wallpaper_failed), ShadowToast.getTextOfLatestToast());

    // The pending state is forced and the activity paused; the broadcast sent while paused must
    // not be handled, so the flag stays true.
    c.settingWallpaper = true;
    ctl.pause();
    c.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    idle();
    assertTrue(c.settingWallpaper);
  }
}
