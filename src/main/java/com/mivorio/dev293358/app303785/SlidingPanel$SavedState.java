package com.mivorio.dev293358.app303785;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state that writes one int after the superclass state and reads it back in the same
 * order.
 */
class SlidingPanel$SavedState extends View.BaseSavedState
{
	public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	int value;

	private SlidingPanel$SavedState(Parcel in)
	{
		super(in);
		this.value = in.readInt();
	}

	/**
	 * Package-visible route to the private constructor. The byte argument is ignored.
	 */
	SlidingPanel$SavedState(Parcel in, byte unused)
	{
		this(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeInt(this.value);
	}
}
