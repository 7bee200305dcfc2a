package com.mivorio.dev293358.app303785;

/**
 * Receives the pinch factor since the last event and the focus point between the fingers.
 */
public interface OnScaleListener {
  boolean onScale(float scale, float focusX, float focusY);
}
