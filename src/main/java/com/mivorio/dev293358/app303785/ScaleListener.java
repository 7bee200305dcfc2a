/*
 * Applies pinch zoom to a TouchImageView's matrix and zoom fields. onScaleBegin switches the view
 * to touch mode 2, which stops TouchImageListener from dragging. Each onScale step clamps the
 * zoom, recomputes how far the content may scroll, scales around the view centre or the pinch
 * focus, and on zoom-out pulls the translation back inside the allowed range.
 */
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
    float factor = scalegesturedetector.getScaleFactor();
    float previousZoom;
    previousZoom = target.currentZoom;
    // If the zoom passes a limit, the factor is recomputed so the matrix lands exactly on it: zoom
    // 2, factor 2 and max 3 give zoom 3 and factor 1.5.
    target.currentZoom = previousZoom * factor;
    if(target.currentZoom > target.maxZoom)
    {
      target.currentZoom = target.maxZoom;
      factor = target.maxZoom / previousZoom;
    } else
    if(target.currentZoom < target.minZoom)
    {
      target.currentZoom = target.minZoom;
      factor = target.minZoom / previousZoom;
    }
    // This is how far the content may scroll: view width 100, zoom 2 and offsetX 0 allow 100.
    target.maxOffsetX = target.viewWidth * target.currentZoom - target.viewWidth - 2F * target.offsetX * target.currentZoom;
    target.maxOffsetY = target.viewHeight * target.currentZoom - target.viewHeight - 2F * target.offsetY * target.currentZoom;
    // When the scaled content is no larger than the view in either dimension, scaling is centred
    // on the view rather than on the fingers.
    if(target.contentWidth * target.currentZoom <= target.viewWidth || target.contentHeight * target.currentZoom <= target.viewHeight)
    {
      target.matrix.postScale(factor, factor, target.viewWidth / 2.0F, target.viewHeight / 2.0F);
      if(factor < 1.0F)
      {
        target.matrix.getValues(target.matrixValues);
        float transX = target.matrixValues[Matrix.MTRANS_X];
        float transY = target.matrixValues[Matrix.MTRANS_Y];
        // If the content is narrower than the view, only the vertical translation is clamped,
        // otherwise only the horizontal one.
        if(factor < 1.0F)
          if(Math.round(target.contentWidth * target.currentZoom) < target.viewWidth)
          {
            if(transY < -target.maxOffsetY)
              target.matrix.postTranslate(0.0F, -(target.maxOffsetY + transY));
            else
            if(transY > 0.0F)
              target.matrix.postTranslate(0.0F, -transY);
          } else
          if(transX < -target.maxOffsetX)
            target.matrix.postTranslate(-(target.maxOffsetX + transX), 0.0F);
          else
          if(transX > 0.0F)
            target.matrix.postTranslate(-transX, 0.0F);
      }
    } else
    {
      target.matrix.postScale(factor, factor, scalegesturedetector.getFocusX(), scalegesturedetector.getFocusY());
      target.matrix.getValues(target.matrixValues);
      float transX = target.matrixValues[Matrix.MTRANS_X];
      float transY = target.matrixValues[Matrix.MTRANS_Y];
      // Only zooming out can leave an edge past the range 0 to minus maxOffset, so the translation
      // is corrected only then.
      if(factor < 1.0F)
      {
        if(transX < -target.maxOffsetX)
        {
          target.matrix.postTranslate(-(transX + target.maxOffsetX), 0.0F);
        } else
        {
          if(transX > 0.0F)
            target.matrix.postTranslate(-transX, 0.0F);
        }
        if(transY < -target.maxOffsetY)
        {
          target.matrix.postTranslate(0.0F, -(target.maxOffsetY + transY));
        } else
        {
          if(transY > 0.0F)
            target.matrix.postTranslate(0.0F, -transY);
        }
      }
    }
    // Returning true marks the event as handled, so the detector measures the next factor from
    // this event.
    return true;
  }

  @Override public final boolean onScaleBegin(ScaleGestureDetector scalegesturedetector) {
    target.touchMode = 2;
    return true;
  }
  //</editor-fold>
}
//</editor-fold>
