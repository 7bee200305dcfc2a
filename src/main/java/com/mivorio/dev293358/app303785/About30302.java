/*
 * Shows the about layout with a styled action bar and a link whose URL comes from the
 * about30302_link_url string, handing that URL and this activity to an AboutLinkClickListener. The
 * bar style index is read from resources once in onCreate and applied again in every onStart. Each
 * lifecycle callback also calls the matching PanelLifecycle method, and the shared options menu's
 * Home item is routed through ActionBarHelper.
 */
package com.mivorio.dev293358.app303785;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The about page: a text and a link that opens in the browser.
 */
public class About30302 extends SherlockActivity
{
	/**
	 * -1 means the index is not read yet; ActionBarHelper.applyStyle ignores any index outside the
	 * colour array, so -1 would keep the theme's background.
	 */
	int styleIndex = -1;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about30302);

		if (this.styleIndex == -1)
		{
			this.styleIndex = ActionBarHelper.loadStyleIndex(this);
		}

		ActionBar bar = getSupportActionBar();
		// When the theme gives no action bar, styling is skipped here, and updateStyle in onStart
		// makes the same null check.
		if (bar != null)
		{
			ActionBarHelper.configure(bar, false);
			ActionBarHelper.applyStyle(bar, this.styleIndex);
		}

		TextView link = (TextView)findViewById(R.id.about30302_link);
		link.setOnClickListener(new AboutLinkClickListener(this, getString(R.string.about30302_link_url)));

		PanelLifecycle.showBannerWithFlag(this, (LinearLayout)findViewById(R.id.contentLayout), SlideDirection.NONE, false);

		// Only the first call in the process does anything: it sets AdRegistry.activeStore, and
		// later screens return at once.
		AppInitializer.init(this);
	}

	/** Opens url in the browser. */
	final void openLink(String url)
	{
		// An ActivityNotFoundException from startActivity is not caught here and reaches the
		// caller.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		// True when the item was Home or the bar's home button, which start DashboardActivity with
		// FLAG_ACTIVITY_CLEAR_TOP; any other item goes to super.
		return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	public void onBackPressed()
	{
		PanelLifecycle.onBackPressedAds(this);
		super.onBackPressed();
	}

	protected void onStart()
	{
		super.onStart();
		PanelLifecycle.showInterstitialIfDue(this);
		ActionBarHelper.updateStyle(getSupportActionBar(), this.styleIndex);
	}

	protected void onResume()
	{
		super.onResume();
		PanelLifecycle.onActivityResumed(this);
	}

	protected void onPause()
	{
		// The PanelLifecycle calls come before super.onPause here and before super.onDestroy
		// below, while onStart, onResume and onStop call super first.
		PanelLifecycle.dispatchAdPause();
		PanelLifecycle.onActivityPaused(this);
		super.onPause();
	}

	protected void onStop()
	{
		super.onStop();
		PanelLifecycle.onActivityStopped();
	}

	protected void onDestroy()
	{
		PanelLifecycle.onActivityDestroyed(this);
		super.onDestroy();
	}
}
