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
    // The scale detector sees every event first, so a pinch can change touchMode before the move
    // handling below.
    target.scaleDetector.onTouchEvent(motionevent);
    target.matrix.getValues(target.matrixValues);
    float f = target.matrixValues[Matrix.MTRANS_X];
    float transY = target.matrixValues[Matrix.MTRANS_Y];
    PointF pointf = new PointF(motionevent.getX(), motionevent.getY());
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
        // Only a single-finger drag pans; a pinch sets touchMode to 2.
        if(target.touchMode == 1)
        {
          float f2 = pointf.x - target.lastTouch.x;
          float f3 = pointf.y - target.lastTouch.y;
          float f4 = Math.round(target.contentWidth * target.currentZoom);
          float f5 = Math.round(target.contentHeight * target.currentZoom);
          // Content narrower than the view pans only vertically, with y kept within
          // -maxOffsetY..0.
          if(f4 < target.viewWidth)
          {
            if(transY + f3 > 0.0F)
              f3 = -transY;
            else
            if(transY + f3 < -target.maxOffsetY)
              f3 = -(target.maxOffsetY + transY);
            f2 = 0.0F;
          } else
          if(f5 < target.viewHeight)
          {
            // Content shorter than the view pans only horizontally, with x kept within
            // -maxOffsetX..0.
            if(f + f2 > 0.0F)
            {
              f2 = -f;
              f3 = 0.0F;
            } else
            if(f + f2 < -target.maxOffsetX)
            {
              f2 = -(target.maxOffsetX + f);
              f3 = 0.0F;
            } else
            {
              f3 = 0.0F;
            }
          } else
          {
            // Large content clamps each axis separately, e.g. x at -10 dragged by +30 moves only
            // +10.
            if(f + f2 > 0.0F)
              f2 = -f;
            else
            if(f + f2 < -target.maxOffsetX)
              f2 = -(target.maxOffsetX + f);
            if(transY + f3 > 0.0F)
              f3 = -transY;
            else
            if(transY + f3 < -target.maxOffsetY)
              f3 = -(target.maxOffsetY + transY);
          }
          target.matrix.postTranslate(f2, f3);
          target.lastTouch.set(pointf.x, pointf.y);
        }
        break;

      case MotionEvent.ACTION_UP:
        target.touchMode = 0;
        int i = (int)Math.abs(pointf.x - target.startTouch.x);
        int j = (int)Math.abs(pointf.y - target.startTouch.y);
        // Movement under 3 pixels on both axes from the down point counts as a tap.
        if(i < 3 && j < 3)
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
    return true;
  }
  //</editor-fold>
}
//</editor-fold>
