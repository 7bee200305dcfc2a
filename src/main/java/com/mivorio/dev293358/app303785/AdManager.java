package com.mivorio.dev293358.app303785;

/**
 * Stand-in for the ad network's session manager: the network is not part of this app. It keeps
 * the session and pause state, and its interstitial controller never shows an ad.
 */
final class AdManager {
  private final InterstitialAdController controller = new NullInterstitialController();
  boolean sessionPaused = false;
  boolean paused = false;

  InterstitialAdController getController() {
    return controller;
  }

  void pauseSession() {
    sessionPaused = true;
  }

  void resumeSession() {
    sessionPaused = false;
  }

  void onPause() {
    paused = true;
  }

  void onResume() {
    paused = false;
  }

  void onDestroy() {
  }

  void onBackPressed() {
  }
}
