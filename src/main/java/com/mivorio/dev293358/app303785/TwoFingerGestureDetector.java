/*
 * Tracks a two-finger touch gesture. A second pointer going down starts it, and each later move
 * with two pointers goes through updateEvent before the listener is called. updateEvent compares
 * pointers 0 and 1 with the stored previous event to derive the span vectors, the focus midpoint,
 * the time delta and the pressure sums. A pointer lifting or a cancel ends the gesture through
 * reset.
 */
package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector {


  Context context;
  GestureListener listener;

  boolean active;

  private float curSpan;
  private float prevSpan;
  private float spanVectorCurX;
  private float spanVectorCurY;
  private float spanVectorPrevX;
  private float spanVectorPrevY;
  float focusX;
  float focusY;
  float lastSpan;
  boolean handled;
  /**
   * Baseline for the deltas; it is replaced only when the listener returns true, so unaccepted
   * moves are measured against the older event.
   */
  MotionEvent prevEvent;
  private MotionEvent prevEventCopy;
  float lastX;
  float lastY;

  float edgeSlop;
  float pressureSum;
  float prevPressureSum;


  public TwoFingerGestureDetector(Context context, GestureListener listener) {
    ViewConfiguration config = ViewConfiguration.get(context);
    this.context = context;
    this.listener = listener;
    edgeSlop = config.getScaledEdgeSlop();
  }

  /**
   * Adds pointer 1's X to the gap between pointer 0's local and raw X; the event must hold at
   * least two pointers.
   */
  static float offsetX(MotionEvent event) {
    return event.getX() - event.getRawX() + event.getX(1);
  }

  static float offsetY(MotionEvent event) {
    return event.getY() - event.getRawY() + event.getY(1);
  }


  /**
   * The stored events come from MotionEvent.obtain and are owned here, so they are recycled before
   * being dropped.
   */
  final void reset() {
    if (prevEvent != null) {
      prevEvent.recycle();
      prevEvent = null;
    }
    if (prevEventCopy != null) {
      prevEventCopy.recycle();
      prevEventCopy = null;
    }
    active = false;
    handled = false;
  }

  public final float getCurrentSpan() {
    // -1 marks a span not yet computed since the last update; a span vector of (30, 40) yields 50.
    if (curSpan == -1) {
      final float cvx = spanVectorCurX;
      final float cvy = spanVectorCurY;
      curSpan = (float) Math.sqrt(cvx * cvx + cvy * cvy);
    }
    return curSpan;
  }

  public final float getPreviousSpan() {
    if (prevSpan == -1) {
      final float pvx = spanVectorPrevX;
      final float pvy = spanVectorPrevY;
      prevSpan = (float) Math.sqrt(pvx * pvx + pvy * pvy);
    }
    return prevSpan;
  }

  long timeDelta;

  public final boolean isInProgress() {
    return active;
  }

  /**
   * Two pointers down start a gesture; each move then updates the span and focus and reports to
   * the listener; a pointer going up ends it.
   */
  public final boolean onTouchEvent(MotionEvent event) {
    final int action = event.getActionMasked();
    if (!active) {
      // The event is copied because the system reuses the MotionEvent it passes in.
      if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() >= 2) {
        reset();
        prevEvent = MotionEvent.obtain(event);
        active = true;
      }
      // Before a gesture starts, true is returned only for the event that started it; once active,
      // every event is reported as consumed.
      return active;
    }
    switch (action) {
      case MotionEvent.ACTION_MOVE:
        // updateEvent reads pointer 1 of both events, so moves with one pointer are skipped.
        if (event.getPointerCount() >= 2) {
          updateEvent(event);
          handled = listener.onGesture(this);
          if (handled) {
            prevEvent.recycle();
            prevEvent = MotionEvent.obtain(event);
          }
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        reset();
        break;
      default:
        break;
    }
    return true;
  }

  final void updateEvent(MotionEvent event) {
    if (prevEventCopy != null) {
      prevEventCopy.recycle();
    }
    prevEventCopy = MotionEvent.obtain(event);
    // Setting the spans to -1 makes the getters recompute them from the new vectors.
    prevSpan = curSpan = -1;
    lastSpan = -1;
    //update pos and span
    final MotionEvent prev = prevEvent;
    final float px0 = prev.getX(0);
    final float py0 = prev.getY(0);
    final float px1 = prev.getX(1);
    final float py1 = prev.getY(1);
    final float cx0 = event.getX(0);
    final float cy0 = event.getY(0);
    final float cx1 = event.getX(1);
    final float cy1 = event.getY(1);
    final float cvx = cx1 - cx0;
    final float cvy = cy1 - cy0;
    spanVectorPrevX = px1 - px0;
    spanVectorPrevY = py1 - py0;
    spanVectorCurX = cvx;
    spanVectorCurY = cvy;
    // Pointers at (100, 200) and (300, 260) give span vector (200, 60) and focus (200, 230).
    focusX = cvx * 0.5f + cx0;
    focusY = cvy * 0.5f + cy0;
    timeDelta = event.getEventTime() - prev.getEventTime();
    pressureSum = event.getPressure(0) + event.getPressure(1);
    prevPressureSum = prev.getPressure(0) + prev.getPressure(1);
  }
}
