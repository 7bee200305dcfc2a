/*
 * Callback for two-finger updates; returning true makes the detector rebase its previous event.
 */
package com.mivorio.dev293358.app303785;

public interface GestureListener {
  boolean onGesture(TwoFingerGestureDetector detector);
}
