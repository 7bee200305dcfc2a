/*
 * ViewPager that asks a TouchImageView or PhotoPagerImageView child whether it can still scroll
 * horizontally before paging; other children use ViewPager's default check.
 */
package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class VolleyImageViewPager extends ViewPager
{
	public VolleyImageViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected final boolean canScroll(View v, boolean checkV, int dx, int x, int y)
	{
		// dx is passed unchanged, whereas WebViewPager flips its sign.
		return v instanceof TouchImageView ? ((TouchImageView)v).canScrollHorizontally(dx):v instanceof PhotoPagerImageView?((PhotoPagerImageView)v).canScrollHorizontally(dx):super.canScroll(v, checkV, dx, x, y);
	}
}
