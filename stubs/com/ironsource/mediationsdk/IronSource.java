// Stand-in for the legacy IronSource SDK's entry point, an ad mediation service that is not
// rebuilt here: keeps the metadata, the consent and whether the app is resumed, for a run to read
// back.
package com.ironsource.mediationsdk;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IronSource {
    public static final Map<String, String> metaData = new LinkedHashMap<>();
    public static Boolean consent;
    public static boolean resumed;

    private IronSource() {
    }

    /** A test's own call: forgets everything recorded. */
    public static void reset() {
        metaData.clear();
        consent = null;
        resumed = false;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void setConsent(boolean hasConsent) {
        consent = hasConsent;
    }

    public static void onResume(Activity activity) {
        resumed = true;
    }

    public static void onPause(Activity activity) {
        resumed = false;
    }
}
