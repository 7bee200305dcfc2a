/*
 * Shows the stored items of one feed in a grid and keeps it current. A pull on PullToRefreshBase
 * or an empty store calls fetchFeed, which starts RssService; when the service broadcasts
 * RssService.ACTION_DONE, doneReceiver queries the items again and hides the refreshing header. A
 * tapped cell opens RssItemActivity at the same position with the same feedId and fullText. The
 * receiver is registered in onCreate and unregistered in onDestroy, where the grid's cursor is
 * also released.
 */
package com.mivorio.dev293358.app303785;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Grid of the stored feed items with a pull-down refresh. The feed is fetched by RssService, which
 * broadcasts RssService.ACTION_DONE when it ends.
 */
public class RssActivity extends SherlockActivity
		implements PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener
{
	int cellSize;
	int numColumns;
	RssGridAdapter gridAdapter;
	/**
	 * -1 means not loaded yet; onCreate reads the saved index once and onStart applies it again.
	 */
	int styleIndex = -1;
	/**
	 * Stays 0 in this class; the same id goes to the query, to RssService and to RssItemActivity,
	 * so all three work on one feed.
	 */
	long feedId = 0;
	boolean preferDates = false;
	boolean fullText = false;
	private PullToRefreshBase pullToRefresh;
	/**
	 * Runs for every ACTION_DONE, whether the fetch came from a pull or from onCreate;
	 * onRefreshComplete does nothing when the header is already back in its pull state.
	 */
	private final BroadcastReceiver doneReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			refreshGrid();
			pullToRefresh.onRefreshComplete();
		}
	};

	/**
	 * The feed's stored items, newest first: the grid's order, which the item pager shares.
	 */
	static Cursor queryItems(Context context, long feedId)
	{
		// RssItemActivity runs this same query, so a grid position indexes the same row there;
		// changing the filter or sort here changes what a tap opens.
		return context.getContentResolver().query(RssProvider.CONTENT_URI, null, RssProvider.FEED_ID + "=?",
				new String[] { String.valueOf(feedId) }, RssProvider.PUBDATE + " DESC");
	}

	/**
	 * Reads the stored items again into the grid.
	 */
	void refreshGrid()
	{
		// CursorAdapter.changeCursor closes the previous cursor, so each refresh leaves only one
		// open.
		this.gridAdapter.changeCursor(queryItems(this, this.feedId));
	}

	/**
	 * Starts RssService on the feed address: the default preference feed_url, else the built-in one.
	 */
	void fetchFeed()
	{
		String url = PreferenceManager.getDefaultSharedPreferences(this).getString("feed_url", null);
		// A missing or empty preference both fall back to the built-in address.
		if (url == null || url.equals(""))
		{
			url = getString(R.string.rss_feed_url);
		}
		startService(new Intent(this, RssService.class)
				.putExtra(RssService.EXTRA_URL, url)
				.putExtra(RssService.EXTRA_FEED_ID, this.feedId)
				.putExtra(RssService.EXTRA_PREFER_DATES, this.preferDates)
				.putExtra(RssService.EXTRA_FULL_TEXT, this.fullText));
	}

	@Override
	public void onRefresh()
	{
		// PullToRefreshBase has already switched to the refreshing header before calling this; it
		// stays until doneReceiver ends it.
		fetchFeed();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position is the grid position, which is the pager page because both sides use queryItems
		// with this feedId.
		startActivity(new Intent(this, RssItemActivity.class)
				.putExtra(RssItemActivity.EXTRA_POSITION, position)
				.putExtra(RssItemActivity.EXTRA_FEED_ID, this.feedId)
				.putExtra(RssItemActivity.EXTRA_FULL_TEXT, this.fullText));
	}

	public void onBackPressed()
	{
		PanelLifecycle.onBackPressedAds(this);
		super.onBackPressed();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_activity);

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

		this.pullToRefresh = (PullToRefreshBase)findViewById(R.id.rss_pull_to_refresh);
		this.pullToRefresh.setOnRefreshListener(this);
		GridView gridView = (GridView)findViewById(R.id.gridview);
		gridView.setOnItemClickListener(this);

		// The adapter is attached by GridLayoutListener once the cell size is known.
		Cursor cursor = queryItems(this, this.feedId);
		this.gridAdapter = new RssGridAdapter(this, cursor);
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));

		// Registered before the first fetch below is started, and kept until onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(this.doneReceiver, new IntentFilter(RssService.ACTION_DONE));
		// Nothing stored yet: fetch at once.
		if (cursor == null || cursor.getCount() == 0)
		{
			// setRefreshing does not call onRefresh, so the fetch is started explicitly.
			this.pullToRefresh.setRefreshing();
			fetchFeed();
		}

		PanelLifecycle.showBannerWithFlag(this, (LinearLayout)findViewById(R.id.contentLayout), SlideDirection.NONE, false);

		AppInitializer.init(this);
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	protected void onDestroy()
	{
		LocalBroadcastManager.getInstance(this).unregisterReceiver(this.doneReceiver);
		// Closes the grid's current cursor, including the one made in onCreate if no refresh
		// replaced it.
		this.gridAdapter.changeCursor(null);
		PanelLifecycle.onActivityDestroyed(this);
		super.onDestroy();
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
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
