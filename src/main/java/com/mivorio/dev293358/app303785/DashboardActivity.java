/*
 * The start screen. It fills a grid through DashboardGridAdapter, and a tap on a grid position
 * opens the activity at the same index in MODULES. The adapter is created in onCreate, refreshed
 * on every onResume and released in onDestroy. Styling, lifecycle forwarding to PanelLifecycle and
 * Home handling follow the same pattern as the other screens.
 */
package com.mivorio.dev293358.app303785;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The start screen: a grid with one button per module. Positions follow R.array.activity_titles.
 */
public class DashboardActivity extends SherlockActivity
{
	/** The module opened by each grid position, in the order of R.array.activity_titles. */
	static final Class<?>[] MODULES = {
		Website184669.class,
		About30302.class,
		ContactActivity.class,
		Gallery29201.class,
		Gallery29210.class,
		Gallery29248.class,
		RssActivity.class,
	};

	/**
	 * -1 until onCreate loads the style index from resources.
	 */
	int styleIndex = -1;
	/**
	 * Assigned in onCreate; onResume and onDestroy use it without a null check, so they rely on
	 * onCreate having run first.
	 */
	private DashboardGridAdapter adapter;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_main);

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

		this.adapter = new DashboardGridAdapter(this);
		GridView grid = (GridView)findViewById(R.id.dashboard_grid);
		grid.setAdapter(this.adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The position indexes MODULES directly, so the grid must have no more than its
				// seven entries. For example, position 2 opens ContactActivity and position 6
				// opens RssActivity; position 7 would throw ArrayIndexOutOfBoundsException.
				startActivity(new Intent(DashboardActivity.this, MODULES[position]));
			}
		});

		PanelLifecycle.showBannerWithFlag(this, (LinearLayout)findViewById(R.id.contentLayout), SlideDirection.NONE, false);

		AppInitializer.init(this);
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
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
		// Runs on every resume, including the first one right after onCreate.
		this.adapter.refreshResources(this);
		PanelLifecycle.onActivityResumed(this);
	}

	protected void onPause()
	{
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
		// The adapter is released after the PanelLifecycle call and before super.onDestroy.
		this.adapter.release();
		super.onDestroy();
	}
}
