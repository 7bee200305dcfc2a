package com.mivorio.dev293358.app303785;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

//<editor-fold defaultstate="collapsed" desc="Anonymous Classes">
final class ScaleListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener {
  final TouchImageView target;

  //<editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * Constructor
   * @param touchimageview TouchImageView
   */
  private ScaleListener(TouchImageView touchimageview) {
    target = touchimageview;
  }

  ScaleListener(TouchImageView touchimageview, byte unused) {
    this(touchimageview);
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Event Handlers">
  // Event Handlers
  @Override public final boolean onScale(ScaleGestureDetector scalegesturedetector) {
    float f = scalegesturedetector.getScaleFactor();
    float f1;
    f1 = target.currentZoom;
    // Zoom is clamped to minZoom..maxZoom, and the applied factor is recomputed to match. For
    // example, zoom 2.5 with factor 2 and max 4 gives factor 1.6.
    target.currentZoom = f1 * f;
    if(target.currentZoom > target.maxZoom)
    {
      target.currentZoom = target.maxZoom;
      f = target.maxZoom / f1;
    } else
    if(target.currentZoom < target.minZoom)
    {
      target.currentZoom = target.minZoom;
      f = target.minZoom / f1;
    }
    // These are the pan limits for the new zoom. Width 400, zoom 2 and offsetX 10 give
    // 400*2-400-2*10*2 = 360.
    target.maxOffsetX = target.viewWidth * target.currentZoom - target.viewWidth - 2F * target.offsetX * target.currentZoom;
    target.maxOffsetY = target.viewHeight * target.currentZoom - target.viewHeight - 2F * target.offsetY * target.currentZoom;
    // While the content does not fill the view on one axis, it scales about the view centre
    // instead of the pinch focus.
    if(target.contentWidth * target.currentZoom <= target.viewWidth || target.contentHeight * target.currentZoom <= target.viewHeight)
    {
      target.matrix.postScale(f, f, target.viewWidth / 2.0F, target.viewHeight / 2.0F);
      // Only shrinking can push the image past its limits, so the translation is pulled back into
      // range only then.
      if(f < 1.0F)
      {
        target.matrix.getValues(target.matrixValues);
        float f2 = target.matrixValues[Matrix.MTRANS_X];
        float f4 = target.matrixValues[Matrix.MTRANS_Y];
        if(f < 1.0F)
          if(Math.round(target.contentWidth * target.currentZoom) < target.viewWidth)
          {
            if(f4 < -target.maxOffsetY)
              target.matrix.postTranslate(0.0F, -(target.maxOffsetY + f4));
            else
            if(f4 > 0.0F)
              target.matrix.postTranslate(0.0F, -f4);
          } else
          if(f2 < -target.maxOffsetX)
            target.matrix.postTranslate(-(target.maxOffsetX + f2), 0.0F);
          else
          if(f2 > 0.0F)
            target.matrix.postTranslate(-f2, 0.0F);
      }
    } else
    {
      target.matrix.postScale(f, f, scalegesturedetector.getFocusX(), scalegesturedetector.getFocusY());
      target.matrix.getValues(target.matrixValues);
      float f3 = target.matrixValues[Matrix.MTRANS_X];
      float f5 = target.matrixValues[Matrix.MTRANS_Y];
      // After shrinking, each axis is pulled back into -maxOffset..0 independently.
      if(f < 1.0F)
      {
        if(f3 < -target.maxOffsetX)
        {
          target.matrix.postTranslate(-(f3 + target.maxOffsetX), 0.0F);
        } else
        {
          if(f3 > 0.0F)
            target.matrix.postTranslate(-f3, 0.0F);
        }
        if(f5 < -target.maxOffsetY)
        {
          target.matrix.postTranslate(0.0F, -(target.maxOffsetY + f5));
        } else
        {
          if(f5 > 0.0F)
            target.matrix.postTranslate(0.0F, -f5);
        }
      }
    }
    return true;
  }

  @Override public final boolean onScaleBegin(ScaleGestureDetector scalegesturedetector) {
    // Mode 2 stops TouchImageListener from panning during the pinch.
    target.touchMode = 2;
    return true;
  }
  //</editor-fold>
}
//</editor-fold>
