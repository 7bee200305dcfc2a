/*
 * Turns gesture callbacks into zoom and pan actions on an ImageViewTouch, reading and writing its
 * scaleFactor, scaling flag and scaleDetector. Double tap animates toward the next zoom step.
 * Fling and scroll act only with a single pointer and no pinch in progress. Long press fires only
 * while not scaling, and a confirmed single tap goes to performClick first.
 */
package com.mivorio.dev293358.app303785;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImageViewTouch touch;

    ImageGestureListener(ImageViewTouch imageViewTouch) {
        this.touch = imageViewTouch;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        float scale = this.touch.getScale();
        float nextScale = this.touch.nextDoubleTapScale(scale, this.touch.getMaxZoom());
        // The target is clamped between 0.9 and getMaxZoom, e.g. with max 3 and a next step of 4
        // it becomes 3.
        float targetScale = Math.min(this.touch.getMaxZoom(), Math.max(nextScale, 0.9f));
        // Storing the target in scaleFactor lets a later pinch start from the double-tap zoom.
        this.touch.scaleFactor = targetScale;
        this.touch.zoomToAnimated(targetScale, motionEvent.getX(), motionEvent.getY(), 200.0f);
        this.touch.invalidate();
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        if (motionEvent.getPointerCount() > 1 || motionEvent2.getPointerCount() > 1) {
            return false;
        }
        if (this.touch.scaleDetector.isInProgress()) {
            return false;
        }
        // Velocity is divided by 3 before flingBy, so 900 becomes 300.
        this.touch.flingBy(velocityX / 3.0f, velocityY / 3.0f);
        this.touch.invalidate();
        return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
        if (!this.touch.scaling) {
            this.touch.performLongClick();
            ImageViewTouch.notifyLongPress();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        if (motionEvent == null || motionEvent2 == null || motionEvent.getPointerCount() > 1 || motionEvent2.getPointerCount() > 1) {
            return false;
        }
        if (this.touch.scaleDetector.isInProgress()) {
            return false;
        }
        // At a scale of exactly 1 the scroll is ignored, so an unzoomed image does not pan.
        if (this.touch.getScale() == 1.0f) {
            return false;
        }
        this.touch.panBy(-distanceX, -distanceY);
        this.touch.invalidate();
        return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return this.touch.performClick() ? true : super.onSingleTapConfirmed(motionEvent);
    }
}
