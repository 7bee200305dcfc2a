/*
 * Static hub that routes activity lifecycle events and banner and interstitial requests to four
 * process-wide trackers. Activities call onActivityResumed, onActivityPaused, onActivityStopped
 * and onActivityDestroyed from their own callbacks, and each forwards to the trackers in a fixed
 * order. The show methods first set panelState's displayed flag, then ask panelState for its
 * current banner and let that banner show itself. Interstitial requests go through whatever
 * controller adManager hands out.
 */
package com.mivorio.dev293358.app303785;

import android.app.Activity;
import android.view.ViewGroup;

public final class PanelLifecycle
{
	/**
	 * Static, so one set of trackers serves every activity for the life of the process.
	 */
	private static PanelStateTracker panelState = new PanelStateTracker();
	private static LifecycleTracker lifecycleTracker = new LifecycleTracker();
	private static AdManager adManager = new AdManager();
	private static AdTracker adTracker = new AdTracker();

	static void pauseAdSession()
	{
		adManager.pauseSession();
		adTracker.pauseSession();
	}

	static void onActivityPaused(Activity activity)
	{
		lifecycleTracker.onPause(activity);
		panelState.onPause(activity);
		adManager.onPause();
		adTracker.onPause();
	}

	public static boolean showBanner(Activity activity, ViewGroup panelLayout)
	{
		// showBannerAt sets the flag to false again, so the result is the same as calling
		// showBannerAt directly with NONE.
		panelState.setDisplayed(false);
		return showBannerAt(activity, panelLayout, SlideDirection.NONE);
	}

	public static boolean showBannerAt(Activity activity, ViewGroup panelLayout, SlideDirection slideDirection)
	{
		panelState.setDisplayed(false);
		AnimatedBanner animatedBanner = currentBanner();
		// False when panelState holds no banner; otherwise whatever the banner's own show reports.
		return animatedBanner != null ? animatedBanner.show(activity, panelLayout, slideDirection) : false;
	}

	public static boolean showBannerWithFlag(Activity activity, ViewGroup panelLayout, SlideDirection slideDirection, boolean displayed)
	{
		// Unlike showBannerAt, the caller chooses the displayed flag before the banner is fetched.
		panelState.setDisplayed(displayed);
		AnimatedBanner animatedBanner = currentBanner();
		return animatedBanner != null ? animatedBanner.show(activity, panelLayout, slideDirection) : false;
	}

	static void resumeAdSession()
	{
		adManager.resumeSession();
		adTracker.resumeSession();
	}

	static void onActivityResumed(Activity activity)
	{
		lifecycleTracker.onResume(activity);
		panelState.onResume(activity);
		adManager.onResume();
		adTracker.onResume();
	}

	static void onActivityStopped()
	{
		// Only these two trackers hear about the stop; adManager and adTracker are not called
		// here.
		lifecycleTracker.onStop();
		panelState.onStop();
	}

	static void onActivityDestroyed(Activity activity)
	{
		lifecycleTracker.onDestroy(activity);
		panelState.onDestroy(activity);
		adManager.onDestroy();
		adTracker.onDestroy();
	}

	public static void dispatchAdPause()
	{
		// Without a controller this does nothing, and showInterstitialIfDue returns false.
		InterstitialAdController controller = adManager.getController();
		if (controller != null)
		{
			controller.onAdClosed();
		}
	}

	static void onBackPressedAds(Activity activity)
	{
		adManager.onBackPressed();
		adTracker.onBackPressed();
	}

	private static AnimatedBanner currentBanner()
	{
		return panelState.getBanner();
	}

	public static boolean showInterstitialIfDue(Activity activity)
	{
		boolean retval = false;
		InterstitialAdController controller = adManager.getController();
		if (controller != null)
		{
			// The controller's answer for this activity becomes the result.
			retval = controller.shouldShowAd(activity);
		}
		return retval;
	}
}
