package com.mivorio.dev293358.app303785;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts an animation on a view when it runs; AnimatedBanner posts it with a delay.
 */
final class DelayedAnimationTask implements Runnable {
  final View view;
  final Animation animation;

  DelayedAnimationTask(View view, Animation animation) {
    this.view = view;
    this.animation = animation;
  }

  @Override public final void run() {
    view.startAnimation(animation);
  }
}
