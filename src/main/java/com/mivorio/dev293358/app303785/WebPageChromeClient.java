/*
 * WebView chrome client that grants database quota requests and answers geolocation prompts
 * according to the page's geolocationEnabled flag.
 */
package com.mivorio.dev293358.app303785;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

final class WebPageChromeClient extends WebChromeClient {
    final Website184669 page;
    private WebPageChromeClient(final Website184669 page) {
        this.page = page;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    WebPageChromeClient(final Website184669 page, final byte unused) {
        this(page);
    }

    @Override
    public final void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the estimated size, for example 2 MB for a 1 MB estimate.
        quotaUpdater.updateQuota(2 * estimatedSize);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        if (page.geolocationEnabled) {
            callback.invoke(origin, true, false);
        }
    }
}
