package com.mivorio.dev293358.app303785;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Holds a bitmap with a rotation in degrees and caches its size and the size of its rotated
 * bounding box.
 */
public final class RotatedBitmap {
  // Property fields
  int height;
  int rotatedHeight;
  int rotatedWidth;
  int rotation;
  Bitmap bitmap;
  int width;

  public RotatedBitmap(Bitmap bitmap2, int i) {
    // Java's % keeps the sign, so 450 becomes 90 and -450 becomes -90.
    rotation = i % 360;
    setBitmap(bitmap2);
  }

  public final int getRotation() {
    return rotation % 360;
  }

  public final void setBitmap(Bitmap bitmap2) {
    bitmap = bitmap2;
    // A null bitmap leaves the previous sizes in place.
    if(bitmap != null) {
      width = bitmap.getWidth();
      height = bitmap.getHeight();
      computeBounds();
    }
  }

  final void computeBounds() {
    Matrix matrix = new Matrix();
    int i = width / 2;
    matrix.preTranslate(-i, -(height / 2));
    matrix.postRotate(rotation);
    matrix.postTranslate(i, i);
    RectF rectF = new RectF(0.0F, 0.0F, width, height);
    matrix.mapRect(rectF);
    // The bounds are truncated to int; a 100x50 bitmap at 90 degrees gives 50x100.
    rotatedWidth = (int)rectF.width();
    rotatedHeight = (int)rectF.height();
  }
}
