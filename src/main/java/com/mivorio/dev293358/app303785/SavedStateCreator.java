/*
 * Rebuilds SlidingPanel.SavedState objects from a Parcel and allocates arrays of them, as the
 * Parcelable.Creator used when saved state is restored.
 */
package com.mivorio.dev293358.app303785;

import android.os.Parcel;
import android.os.Parcelable;

//<editor-fold defaultstate="collapsed" desc="Anonymous Classes">
final class SavedStateCreator implements Parcelable.Creator {
  //<editor-fold defaultstate="collapsed" desc="Overrides">
  @Override public final Object createFromParcel(Parcel parcel) {
    return new SlidingPanel.SavedState(parcel, (byte) 0);
  }

  @Override public final Object[] newArray(int size) {
    return new SlidingPanel.SavedState[size];
  }
  //</editor-fold>
}
//</editor-fold>
