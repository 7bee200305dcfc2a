/*
 * An AnimatedBanner that never has an ad. It reports itself unavailable, inflates and binds no
 * view, returns layout id 0, and its show returns false without using the given activity or
 * container.
 */
package com.mivorio.dev293358.app303785;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyBannerAd extends AnimatedBanner {
    @Override
    public final View inflateView(LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup viewGroup, SlideDirection slideDirection) {
        return false;
    }

    @Override
    protected final boolean bindView(View view) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }
}
