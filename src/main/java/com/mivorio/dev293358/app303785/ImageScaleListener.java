package com.mivorio.dev293358.app303785;

final class ImageScaleListener implements OnScaleListener {
    final ImageViewTouch view;

    private ImageScaleListener(ImageViewTouch imageViewTouch) {
        this.view = imageViewTouch;
    }

    ImageScaleListener(ImageViewTouch imageViewTouch, byte b) {
        this(imageViewTouch);
    }

    @Override
    public final boolean onScale(float f, float f2, float f3) {
        this.view.scaling = true;
        // The pinch factor multiplies the stored scaleFactor, then the result is clamped to [0.9,
        // max zoom]. For example, 2.0 × 1.5 gives 3.0, cut to max zoom if that is lower.
        float f4 = this.view.scaleFactor * f;
        f4 = Math.min(this.view.getMaxZoom(), Math.max(f4, 0.9f));
        this.view.zoomTo(f4, f2, f3);
        this.view.scaleFactor = Math.min(this.view.getMaxZoom(), Math.max(f4, 0.9f));
        this.view.gestureMode = 1;
        this.view.invalidate();
        return true;
    }
}
