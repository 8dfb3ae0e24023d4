/*
 * Wraps one LevelPlayInterstitialAd per ad unit id and reports its lifecycle to native code. load
 * creates the ad object when none exists or the unit id has changed, then asks it to load. The
 * SDK's loaded, displayed, closed and failure callbacks forward the ordinal of
 * IRONSOURCE_IAD_STATUS and the ad network name to the native callbacks. show displays the ad on
 * the engine activity if an ad object exists, and otherwise reports EMPTY at once.
 */
package com.lorbeza.framework.ironsource;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public class IronSourceInterstitialListener implements LevelPlayInterstitialAdListener {

    /**
     * Native code receives only the ordinals, so EMPTY is 0, READY 1, OPENED 2, CLOSED 3,
     * ERROR_LOAD 4 and ERROR_SHOW 5; the order must stay fixed.
     */
    public enum IRONSOURCE_IAD_STATUS {
        IRONSOURCE_INTERSTITIAL_EMPTY,
        IRONSOURCE_INTERSTITIAL_READY,
        IRONSOURCE_INTERSTITIAL_OPENED,
        IRONSOURCE_INTERSTITIAL_CLOSED,
        IRONSOURCE_INTERSTITIAL_ERROR_LOAD,
        IRONSOURCE_INTERSTITIAL_ERROR_SHOW
    }

    LevelPlayInterstitialAd mInterstitial = null;
    String mAdUnitId;

    public IronSourceInterstitialListener() {

    }

    /**
     * Detaches this listener before dropping the ad, so a replaced ad's callbacks no longer arrive
     * here.
     */
    private void unload() {
        if (mInterstitial != null) {
            mInterstitial.setListener(null);
            mInterstitial = null;
        }
    }

    public void destroy() {
        unload();
    }

    public boolean isCapped(String szPlacementName) {
        return LevelPlayInterstitialAd.isPlacementCapped(szPlacementName);
    }

    /**
     * Needs both an ad object and the SDK's own readiness, so it stays false between load and
     * onAdLoaded.
     */
    public boolean isReady() {
        return mInterstitial != null && mInterstitial.isAdReady();
    }

    public void load(String adUnitId) {
        // Calling load again with the same id reuses the existing ad and only reloads it. A
        // different id, for example "A" then "B", unloads the "A" ad first so that a new one is
        // built for "B". The first call always builds one because mAdUnitId starts null.
        if (mAdUnitId == null || !mAdUnitId.equals(adUnitId)) {
            unload();
            mAdUnitId = adUnitId;
        }

        if (mInterstitial == null) {
            mInterstitial = new LevelPlayInterstitialAd(mAdUnitId);
            mInterstitial.setListener(this);
        }

        mInterstitial.loadAd();
    }

    @Override
    public void onAdClicked(LevelPlayAdInfo adInfo) {
        Application.trace("IronSource " + adInfo.getAdUnitId() + " - clicked");
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo adInfo) {
        onInterstitialStatusCallback(IRONSOURCE_IAD_STATUS.IRONSOURCE_INTERSTITIAL_CLOSED.ordinal(), adInfo.getAdNetwork());
 
        Application.trace("IronSource interstitial - closed");
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdError adError, LevelPlayAdInfo adInfo) {
        onInterstitialErrorCallback(IRONSOURCE_IAD_STATUS.IRONSOURCE_INTERSTITIAL_ERROR_SHOW.ordinal(), adError.getErrorMessage(), adError.getErrorCode(),adInfo.getAdNetwork());
 
        Application.trace("IronSource interstitial - show - failed with error: " + adError.getErrorMessage() + " - code: " + adError.getErrorCode());
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
        onInterstitialStatusCallback(IRONSOURCE_IAD_STATUS.IRONSOURCE_INTERSTITIAL_OPENED.ordinal(), adInfo.getAdNetwork());

        Application.trace("IronSource interstitial - opened");
    }

    @Override
    public void onAdInfoChanged(LevelPlayAdInfo adInfo) {
        Application.trace("IronSource interstitial - ad reloaded");
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError error) {
        // A load failure carries no ad info, so the network name is sent as an empty string.
        onInterstitialErrorCallback(IRONSOURCE_IAD_STATUS.IRONSOURCE_INTERSTITIAL_ERROR_LOAD.ordinal(), error.getErrorMessage(), error.getErrorCode(), "");

        Application.trace("IronSource interstitial - load - failed with error: " + error.getErrorMessage() + " - code: " + error.getErrorCode());
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo adInfo) {
        onInterstitialStatusCallback(IRONSOURCE_IAD_STATUS.IRONSOURCE_INTERSTITIAL_READY.ordinal(), adInfo.getAdNetwork());

        Application.trace("IronSource interstitial - ready");
    }

    public void show(String szPlacementName) {
        if (mInterstitial == null) {
        	// Reached when nothing has been loaded or the ad was destroyed; native code gets EMPTY
        	// with a null network instead of an error callback.
        	onInterstitialStatusCallback(IRONSOURCE_IAD_STATUS.IRONSOURCE_INTERSTITIAL_EMPTY.ordinal(),null);
        } else {
            mInterstitial.showAd(ActivityManager.getActivity(), szPlacementName);
        }
    }

    public native void onInterstitialStatusCallback(int status, String adNetwork);
    public native void onInterstitialErrorCallback(int status, String errorMessage, int errorCode, String adNetwork);
 }
