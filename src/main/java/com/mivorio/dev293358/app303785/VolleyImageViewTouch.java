/*
 * ImageViewTouch subclass that adds only the constructor layout inflation calls.
 */
package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.util.AttributeSet;

public class VolleyImageViewTouch extends ImageViewTouch
{
	public VolleyImageViewTouch(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
