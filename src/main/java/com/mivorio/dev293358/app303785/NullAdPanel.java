/*
 * AnimatedBanner that never shows anything: it has no layout id, refuses to bind or show, reports
 * itself unavailable and inflates no view.
 */
package com.mivorio.dev293358.app303785;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdPanel extends AnimatedBanner
{
	@Override
	protected final int getLayoutId()
	{
		return 0;
	}

	@Override
	protected final boolean bindView(View view)
	{
		return false;
	}

	@Override
	protected final boolean isAvailable()
	{
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup panelLayout, SlideDirection direction)
	{
		return false;
	}

	@Override
	public final View inflateView(LayoutInflater inflater)
	{
		// Returns null instead of a view, so any caller inflating through this banner gets nothing
		// to add to a layout.
		return null;
	}
}
