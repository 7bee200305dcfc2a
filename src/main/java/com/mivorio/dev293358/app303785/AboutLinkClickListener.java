/*
 * Click handler that passes its fixed URL to the owning About30302's openLink whenever the view is
 * tapped.
 */
package com.mivorio.dev293358.app303785;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener
{
	AboutLinkClickListener(About30302 owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onClick(View v)
	{
		this.owner.openLink(this.url);
	}

	final About30302 owner;
	final String url;
}
