// Stand-in for the Facebook Audience Network SDK's entry point. Audience Network is an ad network
// that is not rebuilt here: initialization succeeds, a load with a non-empty placement id succeeds
// and one with an empty id fails through the listener's onError, a show reports displayed then
// dismissed or closed (a rewarded video also completed, and validated by the server when it
// carries reward data, if a run has set `rewarded`; else no reward). Answers come on the main
// looper. A native ad serves the content a run has set on NativeAd. The network keeps the
// placement of each impression logged, for a run to read back.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AudienceNetworkAds {
    public static boolean initialized;
    public static final List<String> impressions = new ArrayList<>();
    /** Set by a run beforehand, as the ad network's side: whether a rewarded video pays. */
    public static boolean rewarded;

    private AudienceNetworkAds() {
    }

    /** A test's own call: forgets everything recorded and set. */
    public static void reset() {
        initialized = rewarded = false;
        impressions.clear();
        AdSettings.testDevices.clear();
        AdSettings.dataProcessingOptions = null;
        AdSettings.dataProcessingCountry = AdSettings.dataProcessingState = 0;
        AdSettings.mixedAudience = null;
        NativeAd.creativeType = NativeAd.AdCreativeType.UNKNOWN;
        NativeAd.headline = NativeAd.linkDescription = NativeAd.advertiserName = null;
        NativeAd.socialContext = NativeAd.callToAction = NativeAd.iconUrl = null;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    // The stand-in's own helpers for its ad types.
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers a load of the ad: loaded for a non-empty placement id, else an error. */
    public static void answerLoad(Ad ad, String placementId, LoadAdConfig config, Runnable loaded) {
        post(() -> {
            if (placementId.isEmpty()) {
                config.listener.onError(ad, new AdError("Empty placement id"));
            } else {
                loaded.run();
                config.listener.onAdLoaded(ad);
            }
        });
    }

    public static void logImpression(Ad ad, String placementId, AdListener listener) {
        impressions.add(placementId);
        listener.onLoggingImpression(ad);
    }
}
