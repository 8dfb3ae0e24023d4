// Stand-in for the AppLovin MAX SDK's entry point. AppLovin MAX is an ad mediation service that
// is not rebuilt here: initialization succeeds, a load with a non-empty ad unit id succeeds and one
// with an empty id fails through the listener's load error, a show reports displayed then hidden
// (a rewarded ad also rewarded, with the reward a run has set in `reward`; none set: no reward).
// Answers come on the main looper. The init configuration and settings are kept for a run to read
// back.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxReward;

public final class AppLovinSdk {
    /** Loads with an empty ad unit id fail with this code. */
    public static final int ERROR_EMPTY_AD_UNIT = -5603;
    /** A show of an ad that is not loaded fails with this code. */
    public static final int ERROR_NOT_READY = -24;

    private static AppLovinSdk s_instance;
    /** Set by a run beforehand, as the ad network's side. */
    public static MaxReward reward;

    public AppLovinSdkInitializationConfiguration configuration;
    private boolean m_initialized;
    private final AppLovinSdkSettings m_settings = new AppLovinSdkSettings();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (s_instance == null) {
            s_instance = new AppLovinSdk();
        }
        return s_instance;
    }

    /** A test's own call: forgets everything recorded and set. */
    public static synchronized void reset() {
        s_instance = null;
        reward = null;
        AppLovinPrivacySettings.doNotSell = AppLovinPrivacySettings.hasUserConsent = null;
    }

    public void initialize(AppLovinSdkInitializationConfiguration initConfiguration, SdkInitializationListener listener) {
        configuration = initConfiguration;
        post(() -> {
            m_initialized = true;
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public boolean isInitialized() {
        return m_initialized;
    }

    public AppLovinSdkSettings getSettings() {
        return m_settings;
    }

    // The stand-in's own helper for its ad types.
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
