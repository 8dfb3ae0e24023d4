// Stand-in for Unity LevelPlay's entry point. LevelPlay is an ad mediation service that is not
// rebuilt here: init succeeds, a load with a non-empty ad unit id succeeds and one with an empty
// id fails through the listener's load error, a show reports displayed then closed (a rewarded ad
// also rewarded, with the reward a run has set in `reward`; none set: no reward). Answers come on
// the main looper. Each shown ad is reported to the impression listeners, with the revenue a run
// has set (none: null). What the app hands it (keys, metadata, segment, ...) is kept for a run to
// read back.
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.segment.LevelPlaySegment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class LevelPlay {
    /** The network that serves every ad here: this stand-in. */
    public static final String NETWORK = "stand-in";
    /** Loads with an empty ad unit id fail with this code. */
    public static final int ERROR_EMPTY_AD_UNIT = 1;
    /** A show of an ad that is not loaded fails with this code. */
    public static final int ERROR_NOT_LOADED = 2;

    public static LevelPlayInitRequest initRequest;
    public static final Map<String, String> metaData = new LinkedHashMap<>();
    public static boolean integrationValidated;
    public static boolean adaptersDebug;
    public static boolean testSuiteLaunched;
    public static LevelPlaySegment segment;
    public static String dynamicUserId;
    public static final List<LevelPlayImpressionDataListener> impressionListeners = new ArrayList<>();

    // Set by a run beforehand, as the ad network's side.
    public static LevelPlayReward reward;
    public static Double revenue;
    public static final Set<String> cappedPlacements = new HashSet<>();
    /** False plays a network that never answers a load. */
    public static boolean networkResponds = true;

    private LevelPlay() {
    }

    /** A test's own call: forgets everything recorded and set. */
    public static void reset() {
        initRequest = null;
        metaData.clear();
        integrationValidated = adaptersDebug = testSuiteLaunched = false;
        segment = null;
        dynamicUserId = null;
        impressionListeners.clear();
        reward = null;
        revenue = null;
        cappedPlacements.clear();
        networkResponds = true;
        LevelPlayPrivacySettings.ccpa = LevelPlayPrivacySettings.gdprConsent = LevelPlayPrivacySettings.coppa = null;
    }

    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        initRequest = request;
        post(() -> listener.onInitSuccess(new LevelPlayConfiguration()));
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void validateIntegration(Context context) {
        integrationValidated = true;
    }

    public static void setAdaptersDebug(boolean enabled) {
        adaptersDebug = enabled;
    }

    public static void launchTestSuite(Context context) {
        testSuiteLaunched = true;
    }

    public static void setSegment(LevelPlaySegment levelPlaySegment) {
        segment = levelPlaySegment;
    }

    public static void setDynamicUserId(String userId) {
        dynamicUserId = userId;
    }

    public static void addImpressionLevelRevenueListener(LevelPlayImpressionDataListener listener, String userId) {
        impressionListeners.add(listener);
    }

    public static void removeImpressionLevelRevenueListener(LevelPlayImpressionDataListener listener) {
        impressionListeners.remove(listener);
    }

    // The stand-in's own helpers for its ad types.
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers a load: loaded for a non-empty ad unit id, else the empty-id error. */
    public static void answerLoad(String adUnitId, Runnable loaded, Consumer<LevelPlayAdError> failed) {
        if (!networkResponds) {
            return;
        }
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new LevelPlayAdError(ERROR_EMPTY_AD_UNIT, "Empty ad unit id"));
            } else {
                loaded.run();
            }
        });
    }

    public static void reportImpression(LevelPlayAdInfo info, String placement) {
        LevelPlayImpressionData data = new LevelPlayImpressionData(info, placement,
                segment != null ? segment.name : null, revenue);
        for (LevelPlayImpressionDataListener listener : new ArrayList<>(impressionListeners)) {
            listener.onImpressionSuccess(data);
        }
    }
}
