/*
 * Pages through the stored items of one feed in the order of RssActivity's grid, starting at the
 * tapped position. currentField moves the shared cursor to the pager's current page to read the
 * title and link, which feed the share intent, the share availability check and the browser menu
 * item. The share intent is rebuilt when the menu is created and on each page change. The cursor
 * stays open for the pager's whole life and is closed in onDestroy.
 */
package com.mivorio.dev293358.app303785;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Pager of the stored feed items, opened at the item tapped in RssActivity's grid. Its menu opens
 * the current item's link in a browser and shares it.
 */
public class RssItemActivity extends SherlockFragmentActivity implements ShareAvailability
{
	static final String EXTRA_POSITION = "com.mivorio.dev293358.app303785.RSS_POSITION";
	static final String EXTRA_FEED_ID = "com.mivorio.dev293358.app303785.RSS_FEED_ID";
	static final String EXTRA_FULL_TEXT = "com.mivorio.dev293358.app303785.RSS_FULL_TEXT";
	/**
	 * -1 means not loaded yet; onCreate reads the saved index once and onStart applies it again.
	 */
	int styleIndex = -1;
	private WebViewPager pager;
	private Cursor cursor;
	/**
	 * Null until onCreateOptionsMenu runs, so updateShareIntent does nothing before the menu
	 * exists.
	 */
	private ShareActionProvider shareProvider;

	/**
	 * A column of the item on the current page.
	 */
	private String currentField(String column)
	{
		// moveToPosition fails for an empty cursor or a page past its end, which gives null rather
		// than an exception.
		if (this.cursor != null && this.cursor.moveToPosition(this.pager.getCurrentItem()))
		{
			return this.cursor.getString(this.cursor.getColumnIndexOrThrow(column));
		}
		return null;
	}

	/**
	 * Sharing is offered only for an item with a link.
	 */
	@Override
	public boolean isAvailable()
	{
		// The share provider reaches this through its shareAvailability field, set when the menu
		// is created.
		String link = currentField(RssProvider.LINK);
		return link != null && !link.equals("");
	}

	void updateShareIntent()
	{
		if (this.shareProvider != null)
		{
			// With no current item both extras are null.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, currentField(RssProvider.TITLE));
			share.putExtra(Intent.EXTRA_TEXT, currentField(RssProvider.LINK));
			this.shareProvider.setShareIntent(share);
		}
	}

	public void onBackPressed()
	{
		PanelLifecycle.onBackPressedAds(this);
		super.onBackPressed();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_item_activity);

		if (this.styleIndex == -1)
		{
			this.styleIndex = ActionBarHelper.loadStyleIndex(this);
		}

		ActionBar bar = getSupportActionBar();
		if (bar != null)
		{
			ActionBarHelper.configure(bar, false);
			ActionBarHelper.applyStyle(bar, this.styleIndex);
		}

		Intent intent = getIntent();
		// Defaults of 0 and false match RssActivity's own starting values.
		long feedId = intent.getLongExtra(EXTRA_FEED_ID, 0);
		boolean fullText = intent.getBooleanExtra(EXTRA_FULL_TEXT, false);
		// Same items in the same order as RssActivity's grid, so the grid position is the page.
		this.cursor = RssActivity.queryItems(this, feedId);
		this.pager = (WebViewPager)findViewById(R.id.rss_item_pager);
		this.pager.setAdapter(new RssItemPagerAdapter(this, getSupportFragmentManager(), this.cursor, fullText));
		// The listener is set after this, so the first page does not trigger onPageSelected; its
		// share intent is built in onCreateOptionsMenu instead.
		this.pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0));
		this.pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				updateShareIntent();
			}
		});

		PanelLifecycle.showBannerWithFlag(this, (LinearLayout)findViewById(R.id.contentLayout), SlideDirection.NONE, false);

		AppInitializer.init(this);
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.rss_item_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// A new provider is made each time the menu is created, and updateShareIntent fills it at
		// once for the current page.
		this.shareProvider = new ShareActionProvider(this);
		this.shareProvider.shareAvailability = this;
		menu.findItem(R.id.rss_item_share).setActionProvider(this.shareProvider);
		updateShareIntent();
		return super.onCreateOptionsMenu(menu);
	}

	protected void onDestroy()
	{
		PanelLifecycle.onActivityDestroyed(this);
		super.onDestroy();
		// Closed only here, after the pager's adapter is done with it.
		if (this.cursor != null)
		{
			this.cursor.close();
		}
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.rss_item_browser)
		{
			String link = currentField(RssProvider.LINK);
			// An item without a link opens nothing, yet the menu event still counts as handled.
			if (link != null && !link.equals(""))
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
			}
			return true;
		}
		return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	protected void onPause()
	{
		PanelLifecycle.dispatchAdPause();
		PanelLifecycle.onActivityPaused(this);
		super.onPause();
	}

	protected void onResume()
	{
		super.onResume();
		PanelLifecycle.onActivityResumed(this);
	}

	protected void onStart()
	{
		super.onStart();
		PanelLifecycle.showInterstitialIfDue(this);
		ActionBarHelper.updateStyle(getSupportActionBar(), this.styleIndex);
	}

	protected void onStop()
	{
		super.onStop();
		PanelLifecycle.onActivityStopped();
	}
}
