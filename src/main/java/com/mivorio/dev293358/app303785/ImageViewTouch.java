package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Zoomable image: a pinch goes through scaleDetector to ImageScaleListener, taps, double taps,
 * drags, flings and long presses go through a GestureDetector to ImageGestureListener.
 */
public class ImageViewTouch extends ImageViewTouchBase
{
	static final float MAX_ZOOM = 3.0F;

	/** The scale a pinch multiplies: the last pinch result or double tap target. */
	float scaleFactor = 1.0F;
	/** Set by a pinch, cleared when the touch ends; a long press is skipped while set. */
	boolean scaling;
	/** 1 once a pinch has scaled during the current touch, 0 when it ends. */
	int gestureMode;
	TwoFingerGestureDetector scaleDetector;
	GestureDetector gestureDetector;

	public ImageViewTouch(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.scaleDetector = new TwoFingerGestureDetector(context, new PinchGestureListener(new ImageScaleListener(this, (byte) 0)));
		this.gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
	}

	/** Nothing in the app listens for long presses on a photo beyond performLongClick. */
	static void notifyLongPress()
	{
	}

	public float getMaxZoom()
	{
		return MAX_ZOOM;
	}

	/** Each double tap doubles the scale; once at the maximum, it goes back to fit. */
	float nextDoubleTapScale(float current, float max)
	{
		// The animation may end a hair under the maximum, which still counts as the maximum.
		if (current >= max - 0.01F)
		{
			return 1.0F;
		}
		return current * 2.0F;
	}

	/** Zooms linearly from the current scale to scale over durationMs, about (x, y). */
	void zoomToAnimated(float scale, float x, float y, float durationMs)
	{
		float start = getScale();
		this.handler.post(new ZoomAnimator(this, durationMs, System.currentTimeMillis(), start, (scale - start) / durationMs, x, y));
	}

	/** Glides the image by (dx, dy), easing out over CenterAnimator's 500 ms. */
	void flingBy(float dx, float dy)
	{
		this.handler.post(new CenterAnimator(this, System.currentTimeMillis(), dx, dy));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		this.scaleDetector.onTouchEvent(event);
		this.gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{
			this.scaling = false;
			this.gestureMode = 0;
		}
		return true;
	}
}
