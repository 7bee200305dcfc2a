package com.mivorio.dev293358.app303785;

import android.app.Activity;

/**
 * Stand-in for the ad network's banner state: the network is not part of this app, so the banner
 * is an EmptyBannerAd that shows nothing. Lifecycle events reach the banner's hooks.
 */
final class PanelStateTracker {
  private final AnimatedBanner banner = new EmptyBannerAd();
  boolean displayed = false;

  void setDisplayed(boolean displayed) {
    this.displayed = displayed;
  }

  AnimatedBanner getBanner() {
    return banner;
  }

  void onResume(Activity activity) {
    banner.onAttach(activity);
  }

  void onPause(Activity activity) {
    banner.onDetach(activity);
  }

  void onDestroy(Activity activity) {
    banner.onDestroy(activity);
  }

  void onStop() {
  }
}
