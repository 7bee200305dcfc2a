package com.mivorio.dev293358.app303785;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the sliding panel once its animation ends. Unlike ViewHideListener, it holds the panel
 * strongly.
 */
final class PanelHideListener implements Animation.AnimationListener {
  // Property fields
  final SlidingPanel panel;

  //<editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * Constructor
   * @param slidingpanel SlidingPanel
   */
  PanelHideListener(SlidingPanel slidingpanel) {
    panel = slidingpanel;
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Eventhandlers">
  // Event Handlers
  @Override public final void onAnimationEnd(Animation animation) {
    // GONE also releases the panel's layout space.
    panel.setVisibility(View.GONE);
  }

  @Override public final void onAnimationRepeat(Animation animation) {
  }

  @Override public final void onAnimationStart(Animation animation) {
  }
  //</editor-fold>
}
