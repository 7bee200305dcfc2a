/*
 * Applies pinch steps to an ImageViewTouch. Each onScale multiplies the stored scaleFactor by the
 * step, clamps it to between 0.9 and getMaxZoom, zooms about the focus point and stores the
 * clamped value back.
 */
package com.mivorio.dev293358.app303785;

final class ImageScaleListener implements OnScaleListener {
    final ImageViewTouch view;

    private ImageScaleListener(ImageViewTouch imageViewTouch) {
        this.view = imageViewTouch;
    }

    ImageScaleListener(ImageViewTouch imageViewTouch, byte unused) {
        this(imageViewTouch);
    }

    @Override
    public final boolean onScale(float scale, float focusX, float focusY) {
        this.view.scaling = true;
        float newScale = this.view.scaleFactor * scale;
        // Example: 2.0 times a step of 0.4 gives 0.8, which clamps to 0.9.
        newScale = Math.min(this.view.getMaxZoom(), Math.max(newScale, 0.9f));
        this.view.zoomTo(newScale, focusX, focusY);
        this.view.scaleFactor = Math.min(this.view.getMaxZoom(), Math.max(newScale, 0.9f));
        this.view.gestureMode = 1;
        this.view.invalidate();
        return true;
    }
}
