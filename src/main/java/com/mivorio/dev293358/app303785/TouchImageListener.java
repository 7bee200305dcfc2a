/*
 * Handles touches on a TouchImageView. It passes each event to the scale detector first, then
 * drags the image by translating its matrix while clamping the translation to the range 0 to minus
 * maxOffset that ScaleListener computes. A release that has moved under 3 pixels counts as a
 * click. The matrix is applied and the view redrawn after every event.
 */
package com.mivorio.dev293358.app303785;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

//<editor-fold defaultstate="collapsed" desc="Anonymous Classes">
/**
 * Handles dragging and tap detection for TouchImageView
 */
final class TouchImageListener implements View.OnTouchListener {
  // Property fields
  final TouchImageView target;

  //<editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * Constructor
   * @param touchimageview TouchImageView
   */
  TouchImageListener(TouchImageView touchimageview) {
    target = touchimageview;
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="Event Handlers">
  // Event Handlers
  @Override public final boolean onTouch(View view, MotionEvent motionevent) {
    // The detector sees every event, so a pinch can set touch mode 2 before the move below is
    // handled.
    target.scaleDetector.onTouchEvent(motionevent);
    target.matrix.getValues(target.matrixValues);
    float transX = target.matrixValues[Matrix.MTRANS_X];
    float transY = target.matrixValues[Matrix.MTRANS_Y];
    PointF point = new PointF(motionevent.getX(), motionevent.getY());
    switch(motionevent.getAction())
    {
      default:
        break;

      // A touch down records where the touch began, for the tap test on release.
      case MotionEvent.ACTION_DOWN:
        target.lastTouch.set(motionevent.getX(), motionevent.getY());
        target.startTouch.set(target.lastTouch);
        target.touchMode = 1;
        break;

      case MotionEvent.ACTION_MOVE:
        // Moves count only in drag mode 1, which is entered on touch down.
        if(target.touchMode == 1)
        {
          float dx = point.x - target.lastTouch.x;
          float dy = point.y - target.lastTouch.y;
          // The width and height are rounded so that sizes within half a pixel of the view count
          // as equal to it.
          float scaledWidth = Math.round(target.contentWidth * target.currentZoom);
          float scaledHeight = Math.round(target.contentHeight * target.currentZoom);
          // Content narrower than the view moves only vertically, and content shorter than the
          // view only horizontally.
          if(scaledWidth < target.viewWidth)
          {
            if(transY + dy > 0.0F)
              dy = -transY;
            else
            if(transY + dy < -target.maxOffsetY)
              dy = -(target.maxOffsetY + transY);
            dx = 0.0F;
          } else
          if(scaledHeight < target.viewHeight)
          {
            if(transX + dx > 0.0F)
            {
              dx = -transX;
              dy = 0.0F;
            } else
            if(transX + dx < -target.maxOffsetX)
            {
              dx = -(target.maxOffsetX + transX);
              dy = 0.0F;
            } else
            {
              dy = 0.0F;
            }
          } else
          {
            // With transX -90, maxOffsetX 100 and dx -30, the sum -120 passes -100, so dx becomes
            // -10.
            if(transX + dx > 0.0F)
              dx = -transX;
            else
            if(transX + dx < -target.maxOffsetX)
              dx = -(target.maxOffsetX + transX);
            if(transY + dy > 0.0F)
              dy = -transY;
            else
            if(transY + dy < -target.maxOffsetY)
              dy = -(target.maxOffsetY + transY);
          }
          target.matrix.postTranslate(dx, dy);
          target.lastTouch.set(point.x, point.y);
        }
        break;

      case MotionEvent.ACTION_UP:
        target.touchMode = 0;
        int movedX = (int)Math.abs(point.x - target.startTouch.x);
        int movedY = (int)Math.abs(point.y - target.startTouch.y);
        // The distance is measured from the touch-down point, so a drag that returns near its
        // start still counts as a click.
        if(movedX < 3 && movedY < 3)
        {
          target.performClick();
        }
        break;

      // Lifting a finger after a pinch also ends dragging.
      case MotionEvent.ACTION_POINTER_UP:
        target.touchMode = 0;
        break;
    }
    target.setImageMatrix(target.matrix);
    target.invalidate();
    // Every event is consumed, so the view keeps receiving the rest of each gesture.
    return true;
  }
  //</editor-fold>
}
//</editor-fold>
