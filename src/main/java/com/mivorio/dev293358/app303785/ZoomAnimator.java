package com.mivorio.dev293358.app303785;

final class ZoomAnimator implements Runnable {
    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleDelta;
    final float focusX;
    final float focusY;

    ZoomAnimator(ImageViewTouchBase imageViewTouchBase, float f, long j, float f2, float f3, float f4, float f5) {
        this.base = imageViewTouchBase;
        this.duration = f;
        this.startTime = j;
        this.startScale = f2;
        this.scaleDelta = f3;
        this.focusX = f4;
        this.focusY = f5;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        float min = Math.min(this.duration, currentTimeMillis - this.startTime);
        // Scale grows linearly, and scaleDelta is per millisecond. For example, startScale 1.0
        // with scaleDelta 0.005 gives 2.0 after 200 ms.
        float f = this.startScale + (this.scaleDelta * min);
        this.base.zoomTo(f, this.focusX, this.focusY);
        // The animator reposts itself on base.handler until the duration has elapsed. The last
        // frame uses the capped time.
        if (min < this.duration) {
            this.base.handler.post(this);
        }
    }
}
