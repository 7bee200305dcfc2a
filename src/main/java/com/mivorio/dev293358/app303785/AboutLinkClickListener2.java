package com.mivorio.dev293358.app303785;

import android.view.View;

/**
 * Click handler that forwards its stored url to About30302.openLink; the clicked view is
 * ignored.
 */
final class AboutLinkClickListener2 implements View.OnClickListener {
    final About30302 about;
    final String url;

    AboutLinkClickListener2(final About30302 about, final String url) {
        this.about = about;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        about.openLink(url);
    }
}
