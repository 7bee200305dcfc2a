/*
 * Drives the dashboard screen and its icon loading under Robolectric, draining the main looper
 * after each step so that work posted from other threads runs. The first test builds the activity,
 * checks the grid's seven tiles, waits for an icon loaded in the background, then taps the last
 * tile and reads the intent it started. The other two tests use ThumbnailLoader, DiskCache and
 * ImageTarget directly: a queued LoadRequest runs on the test thread, and the result reaches an
 * ImageView only while its tag still matches the target's position.
 */
package com.mivorio.dev293358.app303785;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
  /**
   * Runs everything queued on the main looper, because results posted from worker threads reach
   * the views only when the looper is drained.
   */
  private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  @Test public void showsModulesWithIconsAndOpensTheTappedOne() throws Exception {
    DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    idle();
    GridView grid = (GridView) a.findViewById(R.id.dashboard_grid);
    assertEquals(7, grid.getChildCount());
    View about = grid.getChildAt(1);
    assertEquals("About", ((TextView) about.findViewById(R.id.dashboard_title)).getText().toString());
    assertEquals(View.GONE, about.findViewById(R.id.dashboard_subtitle).getVisibility());
    assertEquals(View.VISIBLE, grid.getChildAt(6).findViewById(R.id.dashboard_subtitle).getVisibility());
    ImageView icon = grid.getChildAt(6).findViewById(R.id.dashboard_thumbnail);
    // The tag is cleared once the icon arrives; this polls up to 200 times, 10 ms apart, for about
    // two seconds, so the assertion below reports a timeout.
    for (int i = 0; i < 200 && icon.getTag() != null; i++) { Thread.sleep(10); idle(); }
    assertNull(icon.getTag());
    assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
    grid.performItemClick(grid.getChildAt(6), 6, 6);
    assertEquals(RssActivity.class.getName(),
        shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void loaderCachesTheIconAndDeliversItToItsPosition() {
    DiskCache cache = new DiskCache(RuntimeEnvironment.getApplication());
    ThumbnailLoader loader = new ThumbnailLoader(cache, RuntimeEnvironment.getApplication());
    ImageView v = new ImageView(RuntimeEnvironment.getApplication());
    v.setTag(3);
    LoadRequest r = new LoadRequest(loader, (byte) 0);
    r.position = 3;
    r.target = new ImageTarget(v, 3);
    loader.queue.add(r);
    // Calling run() directly handles the queued request on this thread instead of waiting for a
    // worker.
    loader.worker.run();
    assertTrue(cache.contains(3));
    assertFalse(cache.contains(4));
    assertNotNull(cache.get(3));
    idle();
    assertNotNull(v.getDrawable());
    assertNull(v.getTag());
  }

  @Test public void targetIgnoresARowRecycledForAnotherPosition() {
    ImageView v = new ImageView(RuntimeEnvironment.getApplication());
    BitmapDrawable d = new BitmapDrawable(null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    v.setTag(5);
    // The view's tag 5 differs from the target's position 2, so the drawable must be dropped and
    // the tag left untouched.
    new ImageTarget(v, 2).setDrawable(d);
    assertNull(v.getDrawable());
    assertEquals(5, v.getTag());
  }
}
