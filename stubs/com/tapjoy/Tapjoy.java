// Stand-in for the Tapjoy SDK's entry point. Tapjoy is an ad network that is not rebuilt here:
// connecting succeeds, a placement request with a non-empty name succeeds with content that is
// then ready and one with an empty name fails through onRequestFailure, a show reports shown then
// dismissed. Answers come on the main looper. What the app hands it (the SDK key and flags, user
// id, log level, privacy, purchases, activity start/stop) is kept for a run to read back.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class Tapjoy {
    /** A request for a placement with an empty name fails with this code. */
    public static final int ERROR_EMPTY_PLACEMENT = 1;

    private static boolean s_connected;
    public static String sdkKey;
    public static Hashtable<String, String> connectFlags;
    public static String userId;
    public static TJLogLevel logLevel;
    public static boolean activityStarted;
    /** Each tracked purchase as its currency code and price. */
    public static final List<Object[]> purchases = new ArrayList<>();
    private static TJPrivacyPolicy s_privacyPolicy = new TJPrivacyPolicy();

    private Tapjoy() {
    }

    /** A test's own call: forgets everything recorded. */
    public static void reset() {
        s_connected = activityStarted = false;
        sdkKey = userId = null;
        connectFlags = null;
        logLevel = null;
        purchases.clear();
        s_privacyPolicy = new TJPrivacyPolicy();
    }

    public static TJPrivacyPolicy getPrivacyPolicy() {
        return s_privacyPolicy;
    }

    public static boolean isConnected() {
        return s_connected;
    }

    public static void connect(Context context, String key, Hashtable<String, String> flags, TJConnectListener listener) {
        sdkKey = key;
        connectFlags = flags;
        post(() -> {
            s_connected = true;
            listener.onConnectSuccess();
        });
    }

    public static void setLoggingLevel(TJLogLevel level) {
        logLevel = level;
    }

    public static void setUserID(String id, TJSetUserIDListener listener) {
        userId = id;
        post(listener::onSetUserIDSuccess);
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static void trackPurchase(String currencyCode, double price) {
        purchases.add(new Object[] {currencyCode, price});
    }

    public static void onActivityStart(Activity activity) {
        activityStarted = true;
    }

    public static void onActivityStop(Activity activity) {
        activityStarted = false;
    }

    // The stand-in's own helper for its placements.
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
