/*
 * Sets a view to GONE when an animation ends. It holds the view only weakly, so it does not keep
 * the view alive and does nothing once the view has been collected.
 */
package com.mivorio.dev293358.app303785;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewHideListener implements Animation.AnimationListener {
  // Property fields
  final WeakReference viewRef;
  final int visibility;

  //<editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * Constructor
   * @param view View
   */
  public ViewHideListener(View view) {
    viewRef = new WeakReference(view);
    // The visibility applied at the end is fixed to GONE.
    visibility = View.GONE;
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Event Handlers">
  // Event Handlers
  @Override public final void onAnimationEnd(Animation animation) {
    View view = (View)this.viewRef.get();
    if(view != null) {
      view.setVisibility(this.visibility);
    }
  }

  @Override public final void onAnimationRepeat(Animation animation) {
  }

  @Override public final void onAnimationStart(Animation animation) {
  }
  //</editor-fold>
}
