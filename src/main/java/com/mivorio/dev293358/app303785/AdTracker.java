package com.mivorio.dev293358.app303785;

/**
 * Stand-in for the ad network's event tracker: the network is not part of this app, so there is
 * nothing to report and every event is dropped.
 */
final class AdTracker {
  void pauseSession() {
  }

  void resumeSession() {
  }

  void onPause() {
  }

  void onResume() {
  }

  void onDestroy() {
  }

  void onBackPressed() {
  }
}
