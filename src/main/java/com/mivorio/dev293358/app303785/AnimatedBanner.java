/*
 * Inflates a subclass's banner layout, binds it and adds it to a parent view, then on small
 * screens schedules the banner to slide out. Subclasses supply availability, the layout id and the
 * binding, and inflateView only inflates when isAvailable is true. show calls inflateView first.
 * For UP or DOWN it then posts a DelayedAnimationTask on a new Handler, which runs 20 seconds
 * later with a 500 ms translate animation that has a ViewHideListener attached.
 */
package com.mivorio.dev293358.app303785;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 
 * <p>Base class for banners that are inflated into a container and, on small screens, slide out of view after a delay.</p>
 */
public abstract class AnimatedBanner {
	boolean visible = false;
	BannerHost host;


	protected void onAttach(Activity activity) {
		
	}

	protected void onDetach(Activity activity) {
		
	}
	
	protected void onDestroy(Activity activity) {
		
	}
	
	protected abstract boolean isAvailable();
	
	protected abstract int getLayoutId();
	
	protected abstract boolean bindView(View banner);
	
	/**
	 * Inflates the view for displaying the banner.
	 * @param inflater The inflater to use.
	 * @return The bound banner view, or null if the banner is not available.
	 */
	public View inflateView(LayoutInflater inflater) {
	    
	    View view = null;
	    // The layout id is read before the availability check, so getLayoutId is called even for
	    // banners that are not available.
	    int layout = this.getLayoutId();
	    if (!isAvailable() || null == inflater)
	        return view;
	    // Inflating with a null root attaches nothing; the view only enters the hierarchy when
	    // show adds it to the parent.
	    view = inflater.inflate(layout, null);
	    if (null != view)
	        this.bindView(view);
	    return view;
	}
	
	public boolean show(Activity activity, ViewGroup parent, final SlideDirection direction) {
		if (null == activity || null == parent) 
			return false;
		View view;

		if (null == (view = this.inflateView(activity.getLayoutInflater())))
			return false;
		// The view is added before any animation is scheduled. On larger screens, or for
		// directions other than UP and DOWN, the banner just stays in place and show still returns
		// true.
		parent.addView(view);
		switch (direction) {
			case UP:
				if (ScreenUtils.isSmallScreen(activity)) {
				    Handler handler = new Handler();
			        // Y moves from 0 to -1.0 of the banner's own height, so it slides up by
			        // exactly its height, for example 80 px for an 80 px banner; the DOWN case
			        // uses +1.0.
			        TranslateAnimation anim = new TranslateAnimation(
				            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
	                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				            TranslateAnimation.RELATIVE_TO_SELF, -1.0f); 
			        anim.setDuration(500); 
			        anim.setInterpolator(new AccelerateInterpolator(1.0f)); 
			        ViewHideListener listener = new ViewHideListener(view);
			        anim.setAnimationListener(listener);
			        handler.postDelayed(new DelayedAnimationTask(view, anim), 20000);
				}
				break;
			case DOWN:
				if (ScreenUtils.isSmallScreen(activity)) {
				    Handler handler = new Handler();
			        TranslateAnimation anim = new TranslateAnimation(
				            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
	                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				            TranslateAnimation.RELATIVE_TO_SELF, 1.0f); 
			        anim.setDuration(500); 
			        anim.setInterpolator(new AccelerateInterpolator(1.0f)); 
			        ViewHideListener listener = new ViewHideListener(view);
			        anim.setAnimationListener(listener);
			        handler.postDelayed(new DelayedAnimationTask(view, anim), 20000);
				}
				break;
			default:
				break;
		}
		
		return true;
	}
	
}
