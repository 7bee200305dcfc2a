/*
 * Checks About30302 under Robolectric. A tap on its link view starts a view intent for the link
 * URL string, and the home menu item starts DashboardActivity with clear-top set. The ad session
 * held in PanelLifecycle's static adManager field stays running while any screen is started, and
 * pauses only after the last one stops.
 */
package com.mivorio.dev293358.app303785;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
  @Test public void linkTapOpensBrowserAndHomeGoesToDashboard() {
    About30302 a = Robolectric.buildActivity(About30302.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    a.findViewById(R.id.about30302_link).performClick();
    Intent i = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, i.getAction());
    assertEquals(a.getString(R.string.about30302_link_url), i.getDataString());
    shadowOf(a).clickMenuItem(R.id.menu_home);
    i = shadowOf(a).getNextStartedActivity();
    assertEquals(DashboardActivity.class.getName(), i.getComponent().getClassName());
    assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
  }

  @Test public void adSessionPausesWhenLastScreenStopsAndResumesOnNextResume() throws Exception {
    // The field is private, so it is read by reflection; get(null) works only because it is
    // static, so every activity shares this one instance.
    Field f = PanelLifecycle.class.getDeclaredField("adManager");
    f.setAccessible(true);
    AdManager ads = (AdManager) f.get(null);
    ActivityController<DashboardActivity> dash = Robolectric.buildActivity(DashboardActivity.class).setup();
    ActivityController<About30302> about = Robolectric.buildActivity(About30302.class).create().start();
    // The about screen resumes before the dashboard stops, so at least one screen is always
    // started and the session must stay running.
    dash.pause();
    about.resume();
    dash.stop();
    assertFalse(ads.sessionPaused);
    about.pause().stop();
    assertTrue(ads.sessionPaused);
    // Coming back through restart must resume the session that the stop above paused.
    about.restart().start().resume();
    assertFalse(ads.sessionPaused);
  }
}
