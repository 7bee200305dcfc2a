package com.mivorio.dev293358.app303785;

import android.app.Activity;

/**
 * Knows which screen is resumed. A stop with no screen resumed means the app left the screen: the
 * ad session pauses, and the next resume starts it again.
 */
final class LifecycleTracker {
  private Activity resumed = null;
  boolean sessionPaused = false;

  void onResume(Activity activity) {
    resumed = activity;
    if (sessionPaused) {
      sessionPaused = false;
      PanelLifecycle.resumeAdSession();
    }
  }

  void onPause(Activity activity) {
    if (resumed == activity) {
      resumed = null;
    }
  }

  void onStop() {
    if (resumed == null && !sessionPaused) {
      sessionPaused = true;
      PanelLifecycle.pauseAdSession();
    }
  }

  void onDestroy(Activity activity) {
    if (resumed == activity) {
      resumed = null;
    }
  }
}
