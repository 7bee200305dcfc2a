/*
 * Builds the contact card from string resources. Five fixed rows (address, phone, SMS, e-mail,
 * website) each get their text and a listener carrying a URI made from that text. After them, one
 * detail row is inflated per entry in three parallel string arrays. The rest mirrors the other
 * screens: the action bar style is applied in onCreate and onStart, each lifecycle callback calls
 * the matching PanelLifecycle method, and the Home item goes through ActionBarHelper.
 */
package com.mivorio.dev293358.app303785;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The contact card: address, phone, SMS, e-mail and website rows from resources, then the detail
 * entries from three parallel arrays (titles, HTML texts, URLs). Each row hands its tap to a
 * listener that calls ContactActions.
 */
public class ContactActivity extends SherlockActivity
{
	/**
	 * -1 until onCreate reads R.integer.action_bar_style.
	 */
	int styleIndex = -1;

	private TextView bindRow(int viewId, int textId)
	{
		TextView row = (TextView)findViewById(viewId);
		row.setText(getString(textId));
		return row;
	}

	private void addDetails()
	{
		// The loop runs over titles.length, so texts and urls need at least as many entries, or
		// indexing them throws ArrayIndexOutOfBoundsException.
		String[] titles = getResources().getStringArray(R.array.contact_detail_titles);
		String[] texts = getResources().getStringArray(R.array.contact_detail_texts);
		String[] urls = getResources().getStringArray(R.array.contact_detail_urls);
		LinearLayout details = (LinearLayout)findViewById(R.id.contact_details);
		LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < titles.length; i++)
		{
			// The row is inflated against details so it takes that parent's layout params, but
			// attachToRoot is false, so addView below attaches it.
			View entry = inflater.inflate(R.layout.contact_detail_row, details, false);
			TextView title = (TextView)entry.findViewById(R.id.contact_detail_title);
			title.setText(titles[i]);
			// An empty title hides the title view with GONE, so it takes no space and only the
			// text shows.
			if (titles[i].equals(""))
			{
				title.setVisibility(View.GONE);
			}
			((TextView)entry.findViewById(R.id.contact_detail_text)).setText(Html.fromHtml(texts[i]));
			// The listener gets the raw title, HTML text and URL of this entry, not the rendered
			// text.
			entry.setOnClickListener(new LinkDetailClickListener(this, titles[i], texts[i], urls[i]));
			details.addView(entry);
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
		setContentView(R.layout.contact);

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

		bindRow(R.id.contact_address, R.string.contact_address)
			.setOnClickListener(new ContactAddressClickListener(this, "geo:0,0?q=" + Uri.encode(getString(R.string.contact_address))));
		bindRow(R.id.contact_phone, R.string.contact_phone)
			.setOnClickListener(new ContactNumberClickListener(this, "tel:" + getString(R.string.contact_phone)));
		bindRow(R.id.contact_sms, R.string.contact_sms)
			.setOnClickListener(new ContactTextClickListener(this, "sms:" + getString(R.string.contact_sms)));
		bindRow(R.id.contact_email, R.string.contact_email)
			.setOnClickListener(new ContactMailClickListener(this, getString(R.string.contact_email)));
		bindRow(R.id.contact_website, R.string.contact_website)
			.setOnClickListener(new UrlOpenClickListener(this, getString(R.string.contact_website)));
		// The detail rows come after the five fixed rows, so they are added below them in the same
		// layout.
		addDetails();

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
