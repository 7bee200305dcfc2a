package com.mivorio.dev293358.app303785;

/**
 * Turns a two-finger move into a scale step: the ratio of the current to the previous span, about
 * the midpoint of the fingers.
 */
final class PinchGestureListener extends DefaultGestureListener {
  final OnScaleListener listener;

  PinchGestureListener(OnScaleListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onGesture(TwoFingerGestureDetector detector) {
    // Fingers that started on the same spot have no span to compare yet; the detector keeps its
    // previous event until a move is handled.
    float previous = detector.getPreviousSpan();
    if (previous == 0.0F) {
      return false;
    }
    return listener.onScale(detector.getCurrentSpan() / previous, detector.focusX, detector.focusY);
  }
}
