// Stand-in for the Adjust SDK's entry point. Adjust is an attribution service that is not rebuilt
// here: this replacement records what the app hands it (the config, global callback parameters,
// events, consents, resume/pause) so that a run reads it back. The device id (adid) is one of its
// own per installation, kept in its preferences, and answered on the main looper once the SDK has
// been started; before that the answer is null.
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Adjust {
    public static AdjustConfig config;
    public static final Map<String, String> globalCallbackParameters = new LinkedHashMap<>();
    public static final List<AdjustEvent> events = new ArrayList<>();
    public static final List<AdjustThirdPartySharing> thirdPartySharings = new ArrayList<>();
    public static Boolean measurementConsent;
    public static boolean forgotten;
    public static boolean resumed;

    private Adjust() {
    }

    /** A test's own call: forgets everything recorded. */
    public static void reset() {
        config = null;
        globalCallbackParameters.clear();
        events.clear();
        thirdPartySharings.clear();
        measurementConsent = null;
        forgotten = false;
        resumed = false;
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void addGlobalCallbackParameter(String key, String value) {
        globalCallbackParameters.put(key, value);
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackEvent(AdjustEvent event) {
        events.add(event);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) {
        thirdPartySharings.add(sharing);
    }

    public static void trackMeasurementConsent(boolean consent) {
        measurementConsent = consent;
    }

    public static void gdprForgetMe(Context context) {
        forgotten = true;
    }

    /** The installation's adid, made on first use once the SDK is started; null before. */
    public static String getAdid(Context context) {
        if (config == null || forgotten) {
            return null;
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences("adjust_standin", 0);
        String adid = prefs.getString("adid", null);
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("adid", adid).apply();
        }
        return adid;
    }

    public static void getAdidWithTimeout(Context context, long timeoutMillis, OnAdidReadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdidRead(getAdid(context)));
    }
}
