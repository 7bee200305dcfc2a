/*
 * Implements AnimatedBanner so that nothing is displayed: it is never available, inflates and
 * binds no view, and show returns false without touching the activity or group.
 */
package com.mivorio.dev293358.app303785;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner that shows nothing; every operation is a no-op.
 */
public final class EmptyViewHandler extends AnimatedBanner {
  @Override public final View inflateView(LayoutInflater inflater) {return null;}
  @Override protected final boolean isAvailable() {return false;}
  @Override public final boolean show(Activity activity, ViewGroup group, SlideDirection direction) {
    return false;
  }
  @Override protected final boolean bindView(View view) {return false;}
  /**
   * Zero is not a valid Android resource id, so no layout can come from it.
   */
  @Override protected final int getLayoutId() {return 0;}
}
