package com.mivorio.dev293358.app303785;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Styles every screen's action bar from resources and handles the shared Home item.
 */
final class ActionBarHelper {
  static int loadStyleIndex(Activity activity) {
    return activity.getResources().getInteger(R.integer.action_bar_style);
  }

  /**
   * Sets the bar's background to the colour at styleIndex; an index outside the colours keeps the
   * theme's background.
   */
  static void applyStyle(ActionBar bar, int styleIndex) {
    int[] colors = bar.getThemedContext().getResources().getIntArray(R.array.action_bar_colors);
    if (styleIndex >= 0 && styleIndex < colors.length) {
      bar.setBackgroundDrawable(new ColorDrawable(colors[styleIndex]));
    }
  }

  static void updateStyle(ActionBar bar, int styleIndex) {
    if (bar != null) {
      applyStyle(bar, styleIndex);
    }
  }

  static void configure(ActionBar bar, boolean homeAsUp) {
    bar.setDisplayHomeAsUpEnabled(homeAsUp);
  }

  /**
   * Home, from the menu or the bar's home button, goes back to the dashboard.
   */
  static boolean handleOptionsItem(Activity activity, MenuItem item) {
    int id = item.getItemId();
    if (id != R.id.menu_home && id != android.R.id.home) {
      return false;
    }
    Intent intent = new Intent(activity, DashboardActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    return true;
  }
}
