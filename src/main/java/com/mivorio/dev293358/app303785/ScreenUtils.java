/*
 * Decides whether the screen counts as small: its height in pixels must be at most 500, so 480
 * gives true and 800 false. An Activity reads its default display's metrics, any other context its
 * resources' metrics, and a null context gives false.
 */
package com.mivorio.dev293358.app303785;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtils
{
	public static boolean isSmallScreen(Context context)
	{
		boolean smallScreen = false;

		DisplayMetrics metrics = new DisplayMetrics();
		if (context != null)
		{
			if (context instanceof Activity)
			{
				((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			} else {
				Resources resources = context.getResources();
				metrics = new DisplayMetrics();
				if (resources != null)
					metrics = resources.getDisplayMetrics();
			}
		}
		if (context != null && metrics != null)
			smallScreen = metrics.heightPixels <= 500;
		return smallScreen;
	}
}
