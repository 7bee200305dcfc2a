/*
 * ViewPager that pages only when an ExtendedWebView child reports it cannot scroll its content
 * further.
 */
package com.mivorio.dev293358.app303785;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WebViewPager extends ViewPager
{
	public WebViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected final boolean canScroll(View v, boolean checkV, int dx, int x, int y)
	{
		// The sign of dx is flipped before asking the web view.
		return v instanceof ExtendedWebView ? ((ExtendedWebView)v).canScrollContent(-dx) : super.canScroll(v, checkV, dx, x, y);
	}
}
