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

    CenterAnimator(ImageViewTouchBase imageViewTouchBase, long j, float f, float f2) {
        this.base = imageViewTouchBase;
        this.duration = 500.0f;
        this.startTime = j;
        this.targetX = f;
        this.targetY = f2;
        this.lastX = 0.0f;
        this.lastY = 0.0f;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed time is capped at the 500 ms duration, so the last frame uses the full eased
        // offset.
        float min = Math.min(this.duration, (float) (currentTimeMillis - this.startTime));
        float easeOutCubic = Easing.easeOutCubic(min, this.targetX, this.duration);
        float easeOutCubic2 = Easing.easeOutCubic(min, this.targetY, this.duration);
        // The eased values are cumulative offsets. Only the change since the previous frame is
        // scrolled, so the scrolls add up to targetX and targetY.
        this.base.scrollBy(easeOutCubic - this.lastX, easeOutCubic2 - this.lastY);
        this.lastX = easeOutCubic;
        this.lastY = easeOutCubic2;
        if (min < this.duration) {
            this.base.handler.post(this);
            return;
        }
        // Once the animation ends, any offset still left from getCenterOffset is applied at once
        // with panBy.
        RectF center = this.base.getCenterOffset();
        if (center.left != 0.0f || center.top != 0.0f) {
            this.base.panBy(center.left, center.top);
        }
    }
}
