/*
 * Decides when to show an interstitial ad from an event countdown and a cooldown, both kept in
 * private SharedPreferences. shouldShowAd returns false without counting when the activity is
 * null, the subclass has no ad, or the 600000 ms (ten-minute) cooldown since the last ad has not
 * passed. Otherwise it decrements the stored count. At 0 it shows the ad, starts a new cooldown
 * and draws a fresh count. Subclasses supply isAdAvailable, showAd and onAdClosed.
 */
package com.mivorio.dev293358.app303785;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public abstract class InterstitialAdController {
    boolean enabled = true;

    protected abstract boolean isAdAvailable();

    private static void saveEventCount(Activity activity, int count) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("com.mivorio.dev293358.app303785.interstitial", Context.MODE_PRIVATE).edit();
        edit.putInt("interstitialAdEventCount", count);
        edit.commit();
    }

    // Picks a new countdown of 2 to 4 events before the next ad.
    private static int resetEventCount(Activity activity) {
        int count = new Random().nextInt(3) + 2;
        saveEventCount(activity, count);
        return count;
    }

    protected abstract boolean showAd(Activity activity);

    protected abstract void onAdClosed();

    public final boolean shouldShowAd(Activity activity) {
        boolean adDue = false;
        if (activity == null) {
            return adDue;
        }
        if (!isAdAvailable()) {
            return adDue;
        }
        long expiration = activity.getSharedPreferences("com.mivorio.dev293358.app303785.interstitial", Context.MODE_PRIVATE).getLong("interstitialAdExpiration", -1);
        if (System.currentTimeMillis() <= expiration) {
            return adDue;
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("com.mivorio.dev293358.app303785.interstitial", Context.MODE_PRIVATE);
        int eventCount = sharedPreferences != null ? sharedPreferences.getInt("interstitialAdEventCount", -1) : 0;
        // A stored -1 means no count exists yet. A fresh count of 2 to 4 is drawn and decremented
        // at once, so with 2 the ad comes on the third eligible call.
        if (eventCount == -1) {
            eventCount = resetEventCount(activity);
        }
        // Example: a stored 1 is saved as 0 and no ad shows, and the next eligible call reads 0
        // and shows the ad.
        if (eventCount > 0) {
            saveEventCount(activity, eventCount - 1);
        } else {
            adDue = true;
        }
        if (adDue) {
            // showAd's result is not checked, so the cooldown and new count are set whether or not
            // the ad appeared.
            showAd(activity);
            SharedPreferences.Editor edit = activity.getSharedPreferences("com.mivorio.dev293358.app303785.interstitial", Context.MODE_PRIVATE).edit();
            edit.putLong("interstitialAdExpiration", System.currentTimeMillis() + 600000);
            edit.commit();
            resetEventCount(activity);
        }
        return adDue;
    }
}
