/*
 * Loads and shows AppLovin MAX interstitial and rewarded ads and reports each step to native code
 * as a pair of ints: a state ordinal and an ErrorType ordinal. init starts the SDK unless the user
 * is marked age restricted. cacheInterstitial and cacheRewardedVideo each build one ad object on
 * first use, attach a listener and load; the listeners set the cached flags and forward SDK
 * events. showInterstitial and showRewardedVideo show only when the flag is set and the SDK
 * reports the ad ready; otherwise they report ShowError with AdNotReady. The privacy setters pass
 * straight to the SDK.
 */
package com.lorbeza.framework.applovin;

import androidx.annotation.Keep;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.HconfHelper;

@Keep
@SuppressWarnings("unused")
public class AppLovinManager {

    /**
     * States cross to native code by ordinal, so constant order is part of the contract:
     * PreloadSuccess is 0 and Uninitialized is 6. Inserting or reordering constants changes the
     * ints native code receives.
     */
    @Keep
    public enum InterstitialState {
        PreloadSuccess,
        PreloadError,
        ShowError,
        Showing,
        Dismissed,
        Clicked,
        Uninitialized
    }

    /**
     * Sent by ordinal like InterstitialState. Its first six constants share ordinals with
     * InterstitialState, while Rewarded is 6 and Uninitialized is 7.
     */
    @Keep
    public enum ShowVideoState {
        PreloadSuccess,
        PreloadError,
        ShowError,
        Showing,
        Dismissed,
        Clicked,
        Rewarded,
        Uninitialized
    }

    /**
     * Passed to native code by ordinal as the second argument. None is 0 and goes with every
     * successful event; getMaxErrorType fills it from SDK error codes.
     */
    @Keep
    public enum ErrorType {
        None,
        NoAdsAvailable,
        InvalidAdUnitId,
        AdAlreadyShowing,
        AdNotReady,
        AdRequestLoadFailed,
        AdRequestNetworkError,
        AdRequestNetworkTimeout,
        NotConnectedToInternet,
        AdRequestUnspecifiedError,
        Unknown
    }

    public AppLovinManager() {
        Application.trace("AppLovinManager.<init>()");
    }

    /**
     * Created lazily by the first cache call that passes the checks, then reused for every later
     * load.
     */
    private MaxInterstitialAd mInterstitialAd = null;
    private MaxRewardedAd mRewardedAd = null;
    /**
     * Set only through setIsAgeRestrictedUser. When true, init does nothing and both cache methods
     * report PreloadError with NoAdsAvailable.
     */
    private boolean mIsAgeRestrictedUser = false;
    /**
     * Written by the load listeners and by the early returns in the cache methods. Show and hide
     * events leave these flags untouched, so after an ad is shown the readiness check rests on
     * isReady().
     */
    private boolean mInterstitialCached = false;
    private boolean mRewardedVideoCached = false;

    /**
     * Maps a MaxError code to ErrorType by exact match. Null yields Unknown, and so does any code
     * outside the listed cases, for example 0.
     */
    private ErrorType getMaxErrorType(MaxError aError) {
        if (aError == null) {
            return ErrorType.Unknown;
        }
        // AppLovin MAX error codes
        int code = aError.getCode();
        switch (code) {
            case -1:
                return ErrorType.AdRequestUnspecifiedError;
            case -1001:
                return ErrorType.AdRequestNetworkTimeout;
            case -1000:
                return ErrorType.AdRequestNetworkError;
            case 204:
                return ErrorType.NoAdsAvailable;
            case -24:
                return ErrorType.AdNotReady;
            case -23:
                return ErrorType.AdAlreadyShowing;
            case -1009:
                return ErrorType.NotConnectedToInternet;
            case -5603:
                return ErrorType.InvalidAdUnitId;
            case -5001:
                return ErrorType.AdRequestLoadFailed;
            default:
                return ErrorType.Unknown;
        }
    }

    /**
     * Implemented in native code. Every callback passes a state ordinal and an ErrorType ordinal;
     * for example, a load failure with code 204 arrives as (1, 1).
     */
    private native void onInterstitialStateChanged(int aState, int aErrorType);
    private native void onRewardedVideoStatusChanged(int aState, int aErrorType);

    /**
     * Requires a non-null id, since isEmpty() is called on it directly. An empty id is rejected
     * before the age and initialization checks, so it reports InvalidAdUnitId even for a
     * restricted user.
     */
    @Keep
    public final void cacheInterstitial(String aAdUnitId) {
        if (aAdUnitId.isEmpty()) {
            Application.trace("AppLovinManager - Empty ad unit ID specified");
            mInterstitialCached = false;
            onInterstitialStateChanged(AppLovinManager.InterstitialState.PreloadError.ordinal(), AppLovinManager.ErrorType.InvalidAdUnitId.ordinal());
            return;
        }
        // isInitialized() stays false until the SDK finishes the start begun in init, so a call
        // made straight after init can report NoAdsAvailable.
        if (mIsAgeRestrictedUser || !isInitialized()) {
            Application.trace("AppLovinManager - Interstitial Unavailable");
            mInterstitialCached = false;
            onInterstitialStateChanged(AppLovinManager.InterstitialState.PreloadError.ordinal(), AppLovinManager.ErrorType.NoAdsAvailable.ordinal());
            return;
        }

        Application.trace("AppLovinManager - cacheInterstitial");

        // The ad is built only once, so the unit id passed on later calls is ignored and loads
        // keep targeting the first id.
        if (mInterstitialAd == null) {
            mInterstitialAd = new MaxInterstitialAd(aAdUnitId);
            // The listener only forwards events; it reaches private state through the static
            // helpers by passing AppLovinManager.this.
            mInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(final MaxAd ad) {
                    // The flag is set before native code is told, so isInterstitialCached reflects
                    // the load from the moment the callback arrives.
                    setInterstitialCached(AppLovinManager.this, true);
                    onInterstitialStateChanged(AppLovinManager.InterstitialState.PreloadSuccess.ordinal(), AppLovinManager.ErrorType.None.ordinal());
                }
                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    setInterstitialCached(AppLovinManager.this, false);
                    onInterstitialStateChanged(AppLovinManager.InterstitialState.PreloadError.ordinal(), AppLovinManager.getErrorType(AppLovinManager.this, error).ordinal());
                }
                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    onInterstitialStateChanged(AppLovinManager.InterstitialState.ShowError.ordinal(), AppLovinManager.getErrorType(AppLovinManager.this, error).ordinal());
                }
                @Override
                public void onAdDisplayed(final MaxAd ad) {
                    onInterstitialStateChanged(AppLovinManager.InterstitialState.Showing.ordinal(), AppLovinManager.ErrorType.None.ordinal());
                }
                @Override
                public void onAdHidden(final MaxAd ad) {
                    onInterstitialStateChanged(AppLovinManager.InterstitialState.Dismissed.ordinal(), AppLovinManager.ErrorType.None.ordinal());
                }
                @Override
                public void onAdClicked(final MaxAd ad) {
                    onInterstitialStateChanged(AppLovinManager.InterstitialState.Clicked.ordinal(), AppLovinManager.ErrorType.None.ordinal());
                }
            });
        }
        // Runs on every call, including repeats for an ad that is already loaded; the result
        // arrives later through the listener.
        mInterstitialAd.loadAd();
    }

    @Keep
    public final void cacheRewardedVideo(String aAdUnitId) {
        // Uses the same checks, in the same order, as cacheInterstitial, but reports through the
        // rewarded callback.
        if (aAdUnitId.isEmpty()) {
            Application.trace("AppLovinManager - Empty ad unit ID specified");
            mRewardedVideoCached = false;
            onRewardedVideoStatusChanged(ShowVideoState.PreloadError.ordinal(), AppLovinManager.ErrorType.InvalidAdUnitId.ordinal());
            return;
        }
        if (mIsAgeRestrictedUser || !isInitialized()) {
            Application.trace("AppLovinManager - RewardedVideo Unavailable");
            mRewardedVideoCached = false;
            onRewardedVideoStatusChanged(ShowVideoState.PreloadError.ordinal(), AppLovinManager.ErrorType.NoAdsAvailable.ordinal());
            return;
        }

        Application.trace("AppLovinManager - cacheRewardedVideo");

        if (mRewardedAd == null) {
            // The SDK supplies the rewarded ad through getInstance keyed by unit id rather than a
            // constructor. Like the interstitial, it is fetched only once and later ids are
            // ignored.
            mRewardedAd = MaxRewardedAd.getInstance(aAdUnitId);
            mRewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(final MaxAd ad) {
                    setRewardedVideoCached(AppLovinManager.this, true);
                    onRewardedVideoStatusChanged(AppLovinManager.ShowVideoState.PreloadSuccess.ordinal(), AppLovinManager.ErrorType.None.ordinal());
                }
                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    setRewardedVideoCached(AppLovinManager.this, false);
                    onRewardedVideoStatusChanged(AppLovinManager.ShowVideoState.PreloadError.ordinal(), AppLovinManager.getErrorType(AppLovinManager.this, error).ordinal());
                }
                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    onRewardedVideoStatusChanged(AppLovinManager.ShowVideoState.ShowError.ordinal(), AppLovinManager.getErrorType(AppLovinManager.this, error).ordinal());
                }
                @Override
                public void onAdDisplayed(final MaxAd ad) {
                    onRewardedVideoStatusChanged(AppLovinManager.ShowVideoState.Showing.ordinal(), AppLovinManager.ErrorType.None.ordinal());
                }
                @Override
                public void onAdHidden(final MaxAd ad) {
                    onRewardedVideoStatusChanged(AppLovinManager.ShowVideoState.Dismissed.ordinal(), AppLovinManager.ErrorType.None.ordinal());
                }
                @Override
                public void onAdClicked(final MaxAd ad) {
                    onRewardedVideoStatusChanged(AppLovinManager.ShowVideoState.Clicked.ordinal(), AppLovinManager.ErrorType.None.ordinal());
                }
                @Override
                public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                    onRewardedVideoStatusChanged(AppLovinManager.ShowVideoState.Rewarded.ordinal(), AppLovinManager.ErrorType.None.ordinal());
                }
            });
        }
        mRewardedAd.loadAd();
    }

    @Keep
    public final void init() {
        // Checked only here, at call time, so marking the user restricted after init has run does
        // not undo the SDK start; it still blocks later cache calls.
        if (mIsAgeRestrictedUser) {
            Application.trace("AppLovinManager - Initialization aborted: Age Restricted User");
            return;
        }
        // The SDK key is read through HconfHelper under "applovin sdk key", and MAX is named as
        // the mediation provider. The listener only logs, so readiness is observed later through
        // isInitialized().
        AppLovinSdk.getInstance(ActivityManager.getActivity()).initialize(
            AppLovinSdkInitializationConfiguration.builder(HconfHelper.readNetwork("applovin sdk key"))
                .setMediationProvider("max")
                .build(),
            new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    Application.trace("AppLovinManager - SDK initialized successfully");
                }
            });
    }

    @Keep
    public final boolean isInterstitialCached() {
        // Both the local flag and the SDK's isReady() must hold. The null check keeps this false,
        // rather than throwing, before the ad object exists.
        return mInterstitialCached && mInterstitialAd != null && mInterstitialAd.isReady();
    }

    @Keep
    public final boolean isRewardedVideoCached() {
        return mRewardedVideoCached && mRewardedAd != null && mRewardedAd.isReady();
    }

    @Keep
    public final void setDoNotSell(boolean aDoNotSell) {
        AppLovinPrivacySettings.setDoNotSell(aDoNotSell);
    }

    @Keep
    public final void setHasUserConsent(boolean aConsent) {
        AppLovinPrivacySettings.setHasUserConsent(aConsent);
    }

    @Keep
    public final void setIsAgeRestrictedUser(boolean aRestricted) {
        // Takes effect on the next init or cache call. The show methods do not check it, so an ad
        // already loaded can still be shown.
        mIsAgeRestrictedUser = aRestricted;
    }

    @Keep
    public final void showInterstitial() {
        // When not ready, native code gets ShowError with AdNotReady, as (2, 4), without any SDK
        // call.
        if (isInterstitialCached()) {
            Application.trace("AppLovinManager - showInterstitial");
            mInterstitialAd.showAd(ActivityManager.getActivity());
        } else {
            Application.trace("AppLovinManager - Interstitial NotReady");
            onInterstitialStateChanged(InterstitialState.ShowError.ordinal(), ErrorType.AdNotReady.ordinal());
        }
    }

    @Keep
    public final void showRewardedVideo(long aUserId) {
        if (isRewardedVideoCached()) {
            Application.trace("AppLovinManager - showRewardedVideo");
            // The user id is set on the SDK settings as a decimal string before showAd; for
            // example, 42 becomes "42". It is set only when the ad is ready.
            AppLovinSdk.getInstance(ActivityManager.getActivity()).getSettings().setUserIdentifier(Long.toString(aUserId));
            mRewardedAd.showAd(ActivityManager.getActivity());
        } else {
            Application.trace("AppLovinManager - RewardedVideo NotReady");
            onRewardedVideoStatusChanged(ShowVideoState.ShowError.ordinal(), ErrorType.AdNotReady.ordinal());
        }
    }

    /**
     * Queries the SDK singleton for the current activity on each call rather than caching the
     * result.
     */
    private boolean isInitialized() {
        return AppLovinSdk.getInstance(ActivityManager.getActivity()).isInitialized();
    }

    /**
     * These static helpers act on the instance passed in. The listeners use setInterstitialCached,
     * setRewardedVideoCached and getErrorType to reach private members.
     */
    public static void setInterstitialCached(AppLovinManager aThis, boolean aValue) {
        aThis.mInterstitialCached = aValue;
    }

    public static void setRewardedVideoCached(AppLovinManager aThis, boolean aValue) {
        aThis.mRewardedVideoCached = aValue;
    }

    public static AppLovinManager.ErrorType getErrorType(AppLovinManager aThis, MaxError aError) {
        return aThis.getMaxErrorType(aError);
    }

    /**
     * Forward a state and error pair to the native callbacks for the given instance, without any
     * of the checks that the cache and show methods apply.
     */
    public static void notifyInterstitialStateChanged(AppLovinManager aThis, int aState, int aError) {
        aThis.onInterstitialStateChanged(aState, aError);
    }

    public static void notifyRewardedVideoStatusChanged(AppLovinManager aThis, int aState, int aError) {
        aThis.onRewardedVideoStatusChanged(aState, aError);
    }
}
