/*
 * Holds a bitmap, a rotation in degrees and the size of the box the rotated bitmap covers, which
 * is recomputed each time a non-null bitmap is set.
 */
package com.mivorio.dev293358.app303785;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
  // Property fields
  int height;
  int rotatedHeight;
  int rotatedWidth;
  int rotation;
  Bitmap bitmap;
  int width;

  public RotatedBitmap(Bitmap bitmap, int rotation) {
    // An angle of 450 is stored as 90, while -90 stays -90 because Java's % keeps the sign.
    this.rotation = rotation % 360;
    setBitmap(bitmap);
  }

  public final int getRotation() {
    return rotation % 360;
  }

  public final void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    // With null, the previous width, height and rotated bounds are kept.
    if(bitmap != null) {
      width = bitmap.getWidth();
      height = bitmap.getHeight();
      computeBounds();
    }
  }

  /**
   * The size of the bitmap's rectangle after rotation about its centre gives the box, so 100x50 at
   * 90 degrees gives about 50x100.
   */
  final void computeBounds() {
    Matrix matrix = new Matrix();
    int halfWidth = width / 2;
    matrix.preTranslate(-halfWidth, -(height / 2));
    matrix.postRotate(rotation);
    matrix.postTranslate(halfWidth, halfWidth);
    RectF rectF = new RectF(0.0F, 0.0F, width, height);
    matrix.mapRect(rectF);
    rotatedWidth = (int)rectF.width();
    rotatedHeight = (int)rectF.height();
  }
}
