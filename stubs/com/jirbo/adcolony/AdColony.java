// Stand-in for the AdColony SDK's entry point (the older com.jirbo.adcolony API). AdColony is an ad
// network that is not rebuilt here: configure succeeds and makes each non-empty zone available
// (reported to the availability listeners on the main looper); a video ad in a non-empty zone
// reports started, then shown, and one without a zone fails as no fill; a V4VC ad that is shown
// pays the reward a run has set in `reward` (none set: no reward). What the app hands it (options,
// app id, zones, custom id, pause/resume) is kept for a run to read back.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AdColony {
    public static Activity activity;
    public static String clientOptions;
    public static String appId;
    public static String[] zoneIds;
    public static String customId;
    public static boolean paused;
    /** The reward a V4VC zone pays for a shown video, set by a run; null: no reward. */
    public static AdColonyV4VCReward reward;

    static final List<AdColonyAdAvailabilityListener> s_availabilityListeners = new ArrayList<>();
    static final List<AdColonyV4VCListener> s_v4vcListeners = new ArrayList<>();

    private AdColony() {
    }

    /** A test's own call: forgets the configuration, the listeners and the reward. */
    public static void reset() {
        activity = null;
        clientOptions = null;
        appId = null;
        zoneIds = null;
        customId = null;
        paused = false;
        reward = null;
        s_availabilityListeners.clear();
        s_v4vcListeners.clear();
    }

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        AdColony.activity = activity;
        AdColony.clientOptions = clientOptions;
        AdColony.appId = appId;
        AdColony.zoneIds = zoneIds;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String zoneId : zoneIds) {
                if (!zoneId.isEmpty()) {
                    for (AdColonyAdAvailabilityListener listener : new ArrayList<>(s_availabilityListeners)) {
                        listener.onAdColonyAdAvailabilityChange(true, zoneId);
                    }
                }
            }
        });
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        s_availabilityListeners.add(listener);
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        s_v4vcListeners.add(listener);
    }

    public static void setCustomID(String id) {
        customId = id;
    }

    public static void pause() {
        paused = true;
    }

    public static void resume(Activity activity) {
        AdColony.activity = activity;
        paused = false;
    }

    /** The zone an ad made without one plays in: the first configured zone, "" when none. */
    static String defaultZone() {
        return zoneIds != null && zoneIds.length > 0 ? zoneIds[0] : "";
    }
}
