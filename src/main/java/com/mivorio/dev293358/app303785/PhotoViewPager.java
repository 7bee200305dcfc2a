package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo pager. PagerImageHolder tells it when a page's photo is shown or swiped away.
 */
public class PhotoViewPager extends VolleyImageViewPager
{
	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** A photo that goes out of view is zoomed back to fit. */
	public void setImageActive(ImageView imageView, boolean active)
	{
		if (!active && imageView instanceof ImageViewTouch)
		{
			ImageViewTouch touch = (ImageViewTouch) imageView;
			touch.scaleFactor = 1.0F;
			touch.zoomTo(1.0F, touch.getWidth() / 2.0F, touch.getHeight() / 2.0F);
		}
	}
}
