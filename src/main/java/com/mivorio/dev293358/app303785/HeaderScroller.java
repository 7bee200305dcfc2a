/*
 * Moves a PullToRefreshBase header from fromY to toY over 190 ms along an accelerate-decelerate
 * curve, reposting itself on the given Handler every 16 ms. The first run only records the start
 * time, and later runs compute and set the header scroll. stop clears the running flag and removes
 * pending posts, so a scroll can be cancelled midway.
 */
package com.mivorio.dev293358.app303785;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScroller implements Runnable {
    final PullToRefreshBase pullToRefresh;
    private boolean running;
    private long startTime;
    private int currentY;
    private final Handler handler;
    private final int fromY;
    private final int toY;
    private final Interpolator interpolator;

    public HeaderScroller(PullToRefreshBase pullToRefreshBase, Handler handler, int fromY, int toY) {
        this.pullToRefresh = pullToRefreshBase;
        this.running = true;
        this.startTime = -1;
        this.currentY = -1;
        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        this.running = false;
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (this.startTime == -1) {
            this.startTime = System.currentTimeMillis();
        } else {
            // Progress in thousandths over a 190 ms scroll.
            long progress = Math.max(Math.min((((System.currentTimeMillis() - this.startTime) * 1000) / 190), 1000), 0);
            // Example: fromY 100, toY 0, progress 500 gives interpolation 0.5, so currentY becomes
            // 100 - 50 = 50.
            this.currentY = this.fromY - Math.round((((float) (this.fromY - this.toY)) * this.interpolator.getInterpolation(((float) progress) / 1000.0f)));
            this.pullToRefresh.setHeaderScroll(this.currentY);
        }
        // Once progress reaches 1000 the interpolation gives toY exactly, so reposting ends.
        if (this.running && this.toY != this.currentY) {
            this.handler.postDelayed(this, 16);
        }
    }
}
