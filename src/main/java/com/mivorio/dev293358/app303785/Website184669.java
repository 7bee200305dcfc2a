/*
 * Activity that shows a single web page in a WebView with an ActionSherlock action bar and an ad
 * banner. onCreate styles the bar, configures the WebView, and loads an asset path from the
 * intent, else restored state, else the default URL resource. Each lifecycle callback forwards to
 * PanelLifecycle so ad and panel trackers follow this activity, while the WebView and cookie sync
 * are paused and resumed alongside. The refresh menu item reloads the page and doubles as the
 * place where a progress spinner is shown during loading.
 */
package com.mivorio.dev293358.app303785;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website184669 extends SherlockActivity
{
	WebView webView;
	/**
	 * -1 means not loaded yet; onCreate fills it from ActionBarHelper.
	 */
	int styleIndex = -1;
	private int unusedIndex = -1;
	private MenuItem refreshItem;
	boolean shownOnce = false;
	/**
	 * Read when the menu is built, so a load already under way shows the spinner.
	 */
	boolean loading = false;
	/**
	 * Checked once in onCreate; only a true value at that point enables geolocation.
	 */
	boolean geolocationEnabled = false;
	/**
	 * Drives all four zoom and viewport settings together in onCreate.
	 */
	private boolean zoomEnabled = false;

	// Calls a WebView method by name, ignoring it where the platform lacks it
	private void invokeWebViewMethod(String methodName)
	{
		if (webView != null)
		{
			try
			{
				// Looks up only public no-argument methods; a missing method or a failure inside
				// it is ignored and leaves the WebView unchanged.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch (NoSuchMethodException e)
			{
			}
			catch (IllegalAccessException e)
			{
			}
			catch (InvocationTargetException e)
			{
			}
		}
	}

	protected final void showProgress()
	{
		// Does nothing until onCreateOptionsMenu has stored the refresh item.
		if (this.refreshItem != null)
		{
			this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress()
	{
		if (this.refreshItem != null)
		{
			// Clearing the action view brings back the item's normal icon.
			refreshItem.setActionView(null);
		}
	}

	public void onBackPressed()
	{
		// Ad trackers hear about Back before the default handling finishes the activity.
		PanelLifecycle.onBackPressedAds(this);
		super.onBackPressed();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website184669);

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

		// The sync manager must exist before onResume and onPause call getInstance.
		CookieSyncManager.createInstance(this);
		this.webView = (WebView)findViewById(R.id.webView1);
		WebPageChromeClient chromeClient = new WebPageChromeClient(this, (byte) 0);
		this.webView.setWebChromeClient(chromeClient);
		if (this.geolocationEnabled)
		{
			this.webView.getSettings().setGeolocationEnabled(true);
		}
		WebPageClient client = new WebPageClient(this, (byte) 0);
		this.webView.setWebViewClient(client);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		// Database files go under this app's own data directory, built from its package name.
		this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);

		// Plugin state is only set on API 8 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		this.webView.getSettings().setSupportZoom(this.zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);

		DownloadHandler downloadHandler = new DownloadHandler(this);
		this.webView.setDownloadListener(downloadHandler);

		String path="";
		Intent intent = getIntent();
		if (intent!=null)
			path = intent.getStringExtra("com.mivorio.dev293358.app303785.NAVIGATION_PAGE");
		if (path!=null && !path.equals(""))
		{
			path = "file:///android_asset/Website184669" + path;
			this.webView.loadUrl(path);
		}
		else
		if (savedInstanceState != null)
		{
			// Saved state is used only when no navigation extra was given.
			this.webView.restoreState(savedInstanceState);
		}
		else
		{
			this.webView.loadUrl(getString(R.string.Website184669_webview_content));
		}
		// The banner goes into the content layout with its displayed flag cleared and no slide.
		PanelLifecycle.showBannerWithFlag(this, (LinearLayout)findViewById(R.id.contentLayout), SlideDirection.NONE, false);

		AppInitializer.init(this);
	}

	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		// Id 0 leaves the switch and gets the DialogFactory dialog; every other id goes to the
		// superclass.
		switch (id)
		{
			default:
				dialog = super.onCreateDialog(id);
				return dialog;
			case 0:
		}

		dialog = DialogFactory.createDialog(this);
		return dialog;
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// Stored so showProgress and hideProgress can swap the item's action view later.
		this.refreshItem = menu.findItem(R.id.refresh);
		if (this.loading)
		{
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	protected void onDestroy()
	{
		// Ad and panel trackers are destroyed before the superclass tears down the activity.
		PanelLifecycle.onActivityDestroyed(this);
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean returnValue;
		// Back steps back through web history before leaving the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack()))
		{
			this.webView.goBack();
			returnValue = true;
		}
		else
		{
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean returnValue = true;
		switch (item.getItemId())
		{
			case R.id.refresh:
				if (this.webView != null)
				{
					this.webView.reload();
				}
				break;
			default:
				// ActionBarHelper gets the item first, then the superclass; the result is false
				// only if neither handles it.
				if ((ActionBarHelper.handleOptionsItem(this, item)) || (super.onOptionsItemSelected(item)))
				{
					break;
				}
				returnValue = false;
		}
		return returnValue;
	}

	protected void onPause()
	{
		// The ad close goes out before the trackers are paused.
		PanelLifecycle.dispatchAdPause();
		PanelLifecycle.onActivityPaused(this);
		super.onPause();
		// The WebView is paused through reflection after the superclass pause.
		invokeWebViewMethod("onPause");
		// Pairs with startSync in onResume.
		CookieSyncManager.getInstance().stopSync();
	}

	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}

	protected void onResume()
	{
		// Resume runs in the reverse order of onPause: superclass, WebView, cookie sync, then the
		// trackers.
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		PanelLifecycle.onActivityResumed(this);
	}

	protected void onSaveInstanceState(Bundle outState)
	{
		// Stores the WebView's history, which onCreate restores when no navigation extra is given.
		this.webView.saveState(outState);
	}

	protected void onStart()
	{
		super.onStart();
		// Its result is not used here.
		PanelLifecycle.showInterstitialIfDue(this);
		// The bar style is reapplied on every start, not only at creation.
		ActionBarHelper.updateStyle(getSupportActionBar(), this.styleIndex);
	}

	protected void onStop()
	{
		super.onStop();
		// The trackers are told about the stop after the superclass has handled it.
		PanelLifecycle.onActivityStopped();
	}
}
