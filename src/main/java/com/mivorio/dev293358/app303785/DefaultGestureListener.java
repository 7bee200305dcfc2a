/*
 * Accepts every gesture update, so the detector rebases on each move.
 */
package com.mivorio.dev293358.app303785;

public class DefaultGestureListener implements GestureListener {
  @Override
  public boolean onGesture(TwoFingerGestureDetector detector) {
    return true;
  }
}
