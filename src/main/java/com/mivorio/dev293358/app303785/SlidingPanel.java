/*
 * Shows and hides a bottom-pinned panel, optionally animated, and keeps its open flag across state
 * saves. setOpen does nothing when the requested state is already current; otherwise it records
 * the new state first, then either slides up from its own height or slides down while fading.
 * Saved state stores only the open flag, and restoring it sets visibility directly without
 * animating.
 */
package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Panel pinned to the bottom of a RelativeLayout parent that slides in, and slides and fades out.
 * The duration comes from the panelDuration attribute and defaults to 300 ms.
 */
public class SlidingPanel extends LinearLayout
{
	/**
	 * Replaced in the constructor by the attribute value, which itself falls back to 300.
	 */
	private int duration = 300;
	private boolean open = false;
	private Animation fadeAnimation = null;
	/**
	 * Attached only to the hide translation, never to the show animation.
	 */
	Animation.AnimationListener animationListener = new PanelHideListener(this);

	public SlidingPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
		duration = styledAttrs.getInt(R.styleable.SlidingPanel_panelDuration, 300);
		// The TypedArray must be recycled once the value is read.
		styledAttrs.recycle();
		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}

	public final void setOpen(boolean bVisible, boolean animate)
	{

		// Returning early keeps a repeated call from restarting an animation already running.
		if (bVisible == this.open)
		{
			return;
		}

		Rect rect = new Rect();
		// Whether any part of the panel is on screen; a hidden panel is not animated out.
		boolean visible = getLocalVisibleRect(rect);

		Animation animation = null;

		AnimationSet set = new AnimationSet(true);

		// Set before animating, so a state save during the animation records the target state.
		this.open = bVisible;


		if (this.open)
		{
			// Rebuilt on every open, pinning the panel to the parent's bottom edge at full width;
			// this needs a RelativeLayout parent.
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			setLayoutParams(rlp);

			setVisibility(VISIBLE);
			if (animate)
			{
				// Starts one panel height below its place and moves to 0, e.g. 120 px down to 0
				// for a 120 px panel.
				animation = new TranslateAnimation(0, 0, getHeight(), 0);
			}
		}
		else
		{
			// A hide without animation, or of an off-screen panel, goes straight to GONE.
			if (!animate || !visible)
			{
				setVisibility(GONE);
				return;
			}

			animation = new TranslateAnimation(0, 0, 0, getHeight());
			animation.setAnimationListener(animationListener);
			// Fade and downward slide run together in the same set.
			set.addAnimation(fadeAnimation);
		}
		if (animate && animation != null)
		{
			set.addAnimation(animation);
			// Applies to every child of the set, fade included, so both take the same time.
			set.setDuration(duration);
			set.setInterpolator(new AccelerateInterpolator(1.0f));
			startAnimation(set);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		SavedState state = new SavedState(super.onSaveInstanceState());
		// Stored as 1 or 0 because the parcel carries an int.
		state.value = this.open ? 1 : 0;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		// Assumes the state came from onSaveInstanceState above; any other Parcelable fails the
		// cast.
		SavedState savedState = (SavedState)state;
		super.onRestoreInstanceState(savedState.getSuperState());
		this.open = savedState.value != 0;
		setVisibility(this.open ? VISIBLE : GONE);
	}

	static class SavedState extends View.BaseSavedState
	{
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		int value;

		SavedState(Parcelable superState)
		{
			super(superState);
		}

		/**
		 * Reads must follow writeToParcel's order: superclass state first, then the int.
		 */
		private SavedState(Parcel in)
		{
			super(in);
			this.value = in.readInt();
		}

		/**
		 * Package-visible route to the private Parcel constructor; the byte argument is ignored.
		 */
		SavedState(Parcel in, byte unused)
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
}
