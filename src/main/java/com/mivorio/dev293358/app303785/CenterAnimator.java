/*
 * Scrolls an ImageViewTouchBase toward a target offset over 500 ms, reposting itself on the base's
 * handler until the time is up. Each run asks Easing.easeOutCubic for the total offset at the
 * elapsed time and scrolls only by the change since the previous frame. At the end it pans by any
 * offset still reported by getCenterOffset.
 */
package com.mivorio.dev293358.app303785;

import android.graphics.RectF;

final class CenterAnimator implements Runnable {
    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float targetX;
    final float targetY;
    float lastX;
    float lastY;

    CenterAnimator(ImageViewTouchBase imageViewTouchBase, long startTime, float targetX, float targetY) {
        this.base = imageViewTouchBase;
        this.duration = 500.0f;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.lastX = 0.0f;
        this.lastY = 0.0f;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed time is capped at the duration, so the last frame always passes exactly 500 to
        // the easing call.
        float elapsed = Math.min(this.duration, currentTimeMillis - this.startTime);
        float offsetX = Easing.easeOutCubic(elapsed, this.targetX, this.duration);
        float offsetY = Easing.easeOutCubic(elapsed, this.targetY, this.duration);
        // Scrolling by the difference keeps the total distance moved equal to the latest eased
        // value, e.g. eased 30 after 20 scrolls by 10.
        this.base.scrollBy(offsetX - this.lastX, offsetY - this.lastY);
        this.lastX = offsetX;
        this.lastY = offsetY;
        if (elapsed < this.duration) {
            this.base.handler.post(this);
            return;
        }
        RectF center = this.base.getCenterOffset();
        if (center.left != 0.0f || center.top != 0.0f) {
            this.base.panBy(center.left, center.top);
        }
    }
}
