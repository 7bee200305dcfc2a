package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The zoomable photo of a pager page. VolleyImageViewPager asks it whether a drag stays with the
 * photo.
 */
public class PhotoPagerImageView extends ImageViewTouch
{
	public PhotoPagerImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Shows the bitmap fitted to the view, at scale 1. */
	public void setImageBitmapReset(Bitmap bitmap)
	{
		this.scaleFactor = 1.0F;
		displayBitmap(bitmap, 0, true);
	}

	/**
	 * direction is the drag's dx as VolleyImageViewPager passes it: positive while the finger moves
	 * right, which pans the image right. True while the image still reaches past that edge.
	 */
	@Override
	public boolean canScrollHorizontally(int direction)
	{
		RectF rect = getBitmapRect();
		if (rect == null || direction == 0)
		{
			return false;
		}
		if (direction > 0)
		{
			return Math.round(rect.left) < 0;
		}
		return Math.round(rect.right) > getWidth();
	}
}
