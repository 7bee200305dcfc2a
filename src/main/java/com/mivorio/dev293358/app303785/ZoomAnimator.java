/*
 * Zooms an ImageViewTouchBase about a fixed focus point, reposting on the base's handler until
 * duration ms have passed since startTime. The scale grows linearly as startScale plus scaleDelta
 * times elapsed ms, so scaleDelta is a per-millisecond rate, e.g. start 1, delta 0.005 and
 * duration 200 end at scale 2.
 */
package com.mivorio.dev293358.app303785;

final class ZoomAnimator implements Runnable {
    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleDelta;
    final float focusX;
    final float focusY;

    ZoomAnimator(ImageViewTouchBase imageViewTouchBase, float duration, long startTime, float startScale, float scaleDelta, float focusX, float focusY) {
        this.base = imageViewTouchBase;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        float elapsed = Math.min(this.duration, currentTimeMillis - this.startTime);
        float scale = this.startScale + (this.scaleDelta * elapsed);
        this.base.zoomTo(scale, this.focusX, this.focusY);
        if (elapsed < this.duration) {
            this.base.handler.post(this);
        }
    }
}
