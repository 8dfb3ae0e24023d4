// Stand-in for the Chartboost SDK's entry point. Chartboost is an ad network that is not rebuilt
// here: a session starts; caching an interstitial at a non-empty location succeeds and at an empty
// one fails through the delegate's load error (the calls without a location use the location
// "Default"); showing a cached interstitial reports shown, then closed, and uses it up. Answers
// come at once through the delegate handed to onCreate, in the shapes of both SDK versions that
// the game's listeners implement (see ChartboostDelegate). What the app hands it is kept for a run
// to read back.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    public static final String DEFAULT_LOCATION = "Default";

    /** Answers an ad data request (ChartboostData); one of the two failure forms per SDK version. */
    public interface CBAPIResponseCallback {
        void onSuccess(JSONObject response);

        default void onFailure(String error) {
        }

        default void onFailure(CBError.CBImpressionError error) {
            onFailure(error.name());
        }
    }

    /** The age gate's answer handle that the newer delegate is offered; never offered here. */
    public interface CBAgeGateConfirmation {
    }

    private static Chartboost s_shared;

    public Activity activity;
    public String appId;
    public String appSignature;
    public boolean sessionStarted;
    public boolean started;
    private ChartboostDelegate m_delegate;
    private final Set<String> m_cached = new HashSet<>();

    private Chartboost() {
    }

    public static synchronized Chartboost sharedChartboost() {
        if (s_shared == null) {
            s_shared = new Chartboost();
        }
        return s_shared;
    }

    /** A test's own call: the next sharedChartboost() is a new SDK. */
    public static synchronized void reset() {
        s_shared = null;
    }

    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
        this.activity = activity;
        this.appId = appId;
        this.appSignature = appSignature;
        m_delegate = delegate;
    }

    public void startSession() {
        sessionStarted = true;
    }

    public void onStart(Activity activity) {
        this.activity = activity;
        started = true;
    }

    public void onStop(Activity activity) {
        started = false;
    }

    public void cacheInterstitial() {
        cacheInterstitial(DEFAULT_LOCATION);
    }

    public void cacheInterstitial(String location) {
        if (location.isEmpty()) {
            m_delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        m_cached.add(location);
        m_delegate.didCacheInterstitial(location);
    }

    public boolean hasCachedInterstitial() {
        return hasCachedInterstitial(DEFAULT_LOCATION);
    }

    public boolean hasCachedInterstitial(String location) {
        return m_cached.contains(location);
    }

    public void showInterstitial() {
        showInterstitial(DEFAULT_LOCATION);
    }

    public void showInterstitial(String location) {
        if (!m_cached.remove(location)) {
            m_delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        m_delegate.didShowInterstitial(location);
        m_delegate.didCloseInterstitial(location);
    }

    /** Closes a shown interstitial; none stays open here, so there is nothing to close. */
    public boolean onBackPressed() {
        return false;
    }
}
