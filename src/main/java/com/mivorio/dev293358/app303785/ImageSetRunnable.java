/*
 * Defers a displayBitmap call until run, passing the RotatedBitmap's bitmap and the rotation read
 * at run time, plus the restore flag.
 */
package com.mivorio.dev293358.app303785;

final class ImageSetRunnable implements Runnable {
    final ImageViewTouchBase base;
    final RotatedBitmap state;
    final boolean restore;

    ImageSetRunnable(ImageViewTouchBase imageViewTouchBase, RotatedBitmap rotatedBitmap, boolean restore) {
        this.base = imageViewTouchBase;
        this.state = rotatedBitmap;
        this.restore = restore;
    }

    @Override
    public final void run() {
        this.base.displayBitmap(this.state.bitmap, this.state.getRotation(), this.restore);
    }
}
