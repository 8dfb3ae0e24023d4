// Stand-in for Flurry's ads. Flurry ads are an ad network that is not rebuilt here: fetching an
// ad for a non-empty ad space succeeds (spaceDidReceiveAd) and for an empty one fails
// (spaceDidFailToReceiveAd); displaying a fetched ad asks shouldDisplayAd, then puts a plain view
// in the layout given (a banner, reported rendered) or shows it full screen (reported opened, then
// closed). Answers come at once, but a failed fetch is answered after the call returns, on the
// main thread, as a network's would be. The user cookies are kept for a run to read back.
package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAds {
    public static final Map<String, String> userCookies = new HashMap<>();

    private static FlurryAdListener s_listener;
    private static final Map<String, FlurryAdSize> s_fetched = new HashMap<>();

    private FlurryAds() {
    }

    /** A test's own call: forgets the listener, the fetched ads and the cookies. */
    public static void reset() {
        s_listener = null;
        s_fetched.clear();
        userCookies.clear();
    }

    public static void setAdListener(FlurryAdListener listener) {
        s_listener = listener;
    }

    public static void setUserCookies(Map<String, String> cookies) {
        userCookies.clear();
        userCookies.putAll(cookies);
    }

    public static void fetchAd(Context context, String adSpace, ViewGroup layout, FlurryAdSize size) {
        if (adSpace.isEmpty()) {
            FlurryAdListener listener = s_listener;
            new Handler(Looper.getMainLooper()).post(() -> listener.spaceDidFailToReceiveAd(adSpace));
            return;
        }
        s_fetched.put(adSpace, size);
        s_listener.spaceDidReceiveAd(adSpace);
    }

    public static void displayAd(Context context, String adSpace, ViewGroup layout) {
        FlurryAdSize size = s_fetched.remove(adSpace);
        if (size == null) {
            return;
        }
        boolean fullScreen = size == FlurryAdSize.FULLSCREEN;
        if (!s_listener.shouldDisplayAd(adSpace, fullScreen ? FlurryAdType.WEB_TAKEOVER : FlurryAdType.WEB_BANNER)) {
            return;
        }
        if (fullScreen) {
            s_listener.onAdOpened(adSpace);
            s_listener.onAdClosed(adSpace);
        } else {
            layout.addView(new View(context));
            s_listener.onRendered(adSpace);
        }
    }

    public static void removeAd(Context context, String adSpace, ViewGroup layout) {
        layout.removeAllViews();
    }
}
