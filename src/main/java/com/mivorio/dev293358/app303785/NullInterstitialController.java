/*
 * An InterstitialAdController that never has an ad, so shouldShowAd returns false. showAd and
 * onAdClosed do nothing.
 */
package com.mivorio.dev293358.app303785;

import android.app.Activity;

public final class NullInterstitialController extends InterstitialAdController {
    @Override
    protected final boolean isAdAvailable() {
        return false;
    }

    @Override
    protected final boolean showAd(Activity activity) {
        return false;
    }

    @Override
    protected final void onAdClosed() {
    }
}
