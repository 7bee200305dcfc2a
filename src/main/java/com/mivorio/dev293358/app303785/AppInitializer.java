package com.mivorio.dev293358.app303785;

import android.app.Activity;

/**
 * Runs once per process, from the first screen that is created.
 */
final class AppInitializer {
  private static boolean initialized = false;

  static synchronized void init(Activity activity) {
    if (initialized) {
      return;
    }
    initialized = true;
    AdRegistry.activeStore = AdStore.currentStore();
  }
}
