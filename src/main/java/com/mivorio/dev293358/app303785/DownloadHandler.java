/*
 * Passes each download URL from the WebView to startActivity as an ACTION_VIEW intent, so another
 * app handles the file.
 */
package com.mivorio.dev293358.app303785;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in the WebView to whatever app views its URL.
 */
final class DownloadHandler implements DownloadListener {
    final Activity activity;

    DownloadHandler(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        // Only the URL is used; the user agent, content disposition, MIME type and length are
        // ignored, and an ActivityNotFoundException is not caught.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
