package com.mivorio.dev293358.app303785;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows progress in the page's action bar while a page loads, and dialog 0 the first time a load
 * fails.
 */
final class WebPageClient extends WebViewClient {
    final Website184669 page;

    private WebPageClient(final Website184669 page) {
        this.page = page;
    }

    WebPageClient(final Website184669 page, final byte unused) {
        this(page);
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        page.loading = true;
        page.showProgress();
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        page.loading = false;
        page.hideProgress();
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        // Later failures in the same activity show nothing.
        if (!page.shownOnce) {
            page.shownOnce = true;
            page.showDialog(0);
        }
    }
}
