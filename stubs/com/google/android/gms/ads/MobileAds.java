// Stand-in for the Google Mobile Ads SDK's entry point. AdMob is an ad network that is not rebuilt
// here: initialization succeeds, a rewarded ad load with a non-empty ad unit id succeeds and one
// with an empty id fails through the load callback, a show reports shown then dismissed, with a
// paid event of the value a run has set in `paidValue` and the reward a run has set in `reward`
// in between (none set: none). Answers come on the main looper. The request configuration is kept
// for a run to read back.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Collections;

public final class MobileAds {
    /** Loads with an empty ad unit id fail with this code. */
    public static final int ERROR_EMPTY_AD_UNIT = 1;

    public static boolean initialized;
    private static RequestConfiguration s_configuration = new RequestConfiguration.Builder().build();

    // Set by a run beforehand, as the ad network's side.
    public static RewardItem reward;
    public static AdValue paidValue;

    private MobileAds() {
    }

    /** A test's own call: forgets everything recorded and set. */
    public static void reset() {
        initialized = false;
        s_configuration = new RequestConfiguration.Builder().build();
        reward = null;
        paidValue = null;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        post(() -> listener.onInitializationComplete(new InitializationStatus(Collections.singletonMap(
                MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY, "stand-in")))));
    }

    public static RequestConfiguration getRequestConfiguration() {
        return s_configuration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        s_configuration = configuration;
    }

    // The stand-in's own helper for its ad types.
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
