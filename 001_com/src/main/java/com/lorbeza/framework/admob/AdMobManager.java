/*
 * Connects the Google Mobile Ads SDK to native code for one rewarded ad at a time. Java code calls
 * configure, setUnderAge and init to set up the SDK, then loadRewardedAd and showRewardedAd. The
 * SDK answers through the listener fields, and each listener forwards to a native callback and
 * traces the event. mRewardedAd holds the loaded ad and is cleared when that ad is dismissed or
 * fails to show, so each load serves one showing. Status codes reach native code as ordinals of
 * ADMOB_REWARDED_AD_STATUS, and revenue data is packed into AdMobAdInfos.
 */
package com.lorbeza.framework.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AdMobManager
{
    /**
     * When true, configure, loadRewardedAd and the init and paid listeners write extra trace
     * lines. Only configure sets it.
     */
    private boolean                 mVerbose = false;

    /**
     * Non-null only from a successful load until that ad is dismissed or fails to show.
     * isRewardedAdLoaded, loadRewardedAd and showRewardedAd all branch on it.
     */
    private RewardedAd              mRewardedAd = null;

    // The ad most recently passed to show(); kept after dismissal so late paid events can read it.
    private RewardedAd              mShownRewardedAd = null;

    /**
     * Ad unit id that loadRewardedAd uses when the caller passes an empty id.
     */
    private static final String REWARDED_ADS_TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    // Native DEFINES
    enum ADMOB_REWARDED_AD_STATUS {
        /**
         * Only ordinals cross to native code, so the order is part of the contract: EMPTY is 0,
         * LOADED 1, and so on up to ERROR_SHOW at 6. Inserting or reordering constants changes the
         * numbers native code receives.
         */
        ADMOB_REWARDED_AD_EMPTY,
        ADMOB_REWARDED_AD_LOADED,
        ADMOB_REWARDED_AD_SHOWED,
        ADMOB_REWARDED_AD_DISMISSED,
        ADMOB_REWARDED_AD_COMPLETED,
        ADMOB_REWARDED_AD_ERROR_LOAD,
        ADMOB_REWARDED_AD_ERROR_SHOW
    }

    public AdMobManager()
    {
        Application.trace("AdMobManager.<init>()");
    }

    /**
     * Stores the verbose flag and, for a non-empty id, installs a request configuration naming
     * that single test device. The configuration comes from a fresh builder, so it replaces the
     * earlier one, including tags set by setUnderAge; calling setUnderAge afterwards keeps both. A
     * null id throws NullPointerException on isEmpty.
     */
    public void configure(boolean verbose, String testDeviceId)
    {
        mVerbose = verbose;

        // Register the given device as a test device, so that live ads aren't requested on it
        if(!testDeviceId.isEmpty())
        {
            if(mVerbose)
            {
                Application.trace("AdMob configure - testDeviceId : " + testDeviceId);
            }

            List<String> testDeviceIds = Arrays.asList(testDeviceId);
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }
    }

    /**
     * Starts from the SDK's current request configuration, so test device ids set by configure
     * survive. Both the child-directed tag and the under-age-of-consent tag then follow the one
     * flag.
     */
    public void setUnderAge(boolean underAge)
    {
        RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(underAge ? RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE : RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
                .setTagForUnderAgeOfConsent(underAge ? RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE : RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE)
                .build();
        MobileAds.setRequestConfiguration(configuration);
    }

    // Initialize the Google Mobile Ads SDK
    public void init()
    {
        // Initialization completes asynchronously, and native code learns of it through
        // onInitializedCallback in mOnInitializationCompleteListener.
        MobileAds.initialize(ActivityManager.getActivity(), mOnInitializationCompleteListener);
    }

    /**
     * True only from a completed load until dismissal or a failed show; while a load is still in
     * progress this returns false.
     */
    public boolean isRewardedAdLoaded()
    {
        return mRewardedAd != null;
    }

    public void loadRewardedAd(String adUnitId)
    {
        // An ad already held is not replaced: native code is told LOADED (ordinal 1) at once and
        // no request is made. Otherwise the request is asynchronous, and mRewardedAd stays null
        // until mRewardedAdLoadCallback stores the result.
        if(mRewardedAd == null)
        {
            if(adUnitId.isEmpty())
            {
                adUnitId = REWARDED_ADS_TEST_AD_UNIT_ID;
            }

            if(mVerbose)
            {
                Application.trace("AdMob load rewarded ad - adUnitId : " + adUnitId);
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(ActivityManager.getActivity(), adUnitId, adRequest, mRewardedAdLoadCallback);
        }
        else
        {
            onRewardedAdStatusCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_LOADED.ordinal());
            Application.trace("AdMob rewarded ad - loaded");
        }
    }

    public void showRewardedAd()
    {
        if(mRewardedAd != null)
        {
            // Recorded before show so that mOnPaidEventListener can still read the unit id and
            // response info after mRewardedAd is cleared.
            mShownRewardedAd = mRewardedAd;
            mRewardedAd.show(ActivityManager.getActivity(), mOnUserEarnedRewardListener);
        }
        else
        {
            // No SDK error exists in this case, so -1 is passed as the reason code alongside the
            // ERROR_SHOW ordinal, 6.
            onRewardedAdErrorCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_ERROR_SHOW.ordinal(), "The rewarded ad was not previously loaded.", -1);
            Application.trace("AdMob rewarded ad - show - not loaded");
        }
    }

    /**
     * The listeners are created per instance by field initializers, so each one captures this
     * manager and writes to its fields.
     */
    OnInitializationCompleteListener mOnInitializationCompleteListener = new OnInitializationCompleteListener()
    {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus)
        {
            onInitializedCallback();

            Application.trace("AdMob initialization - completed");

            if(mVerbose)
            {
                // Only when verbose, logs each mediation adapter's initialization state and
                // description.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet())
                {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Application.trace("AdMob initialization - adapter: " + adapterClass + " - state: " + status.getInitializationState().name() + " - description: " + status.getDescription());
                }
            }
        }
    };

    RewardedAdLoadCallback mRewardedAdLoadCallback = new RewardedAdLoadCallback()
    {
        @Override
        public void onAdLoaded(RewardedAd rewardedAd)
        {
            // Native code is notified before mRewardedAd is stored, so isRewardedAdLoaded still
            // returns false while that callback runs.
            AdMobManager.this.onRewardedAdLoadedCallback(rewardedAd.getResponseInfo().getResponseId(), rewardedAd.getResponseInfo().getMediationAdapterClassName());

            Application.trace("AdMob rewarded ad - loaded");

            mRewardedAd = rewardedAd;
            // Attaching both listeners to each newly loaded ad routes its show, dismiss and
            // revenue events to this manager.
            mRewardedAd.setFullScreenContentCallback(mFullScreenContentCallback);
            mRewardedAd.setOnPaidEventListener(mOnPaidEventListener);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError)
        {
            // Reports ERROR_LOAD, ordinal 5, with the SDK's message and code, so the next
            // loadRewardedAd call sends a fresh request.
            AdMobManager.this.onRewardedAdErrorCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_ERROR_LOAD.ordinal(), loadAdError.getMessage(), loadAdError.getCode());

            Application.trace("AdMob rewarded ad - load - failed with error: " + loadAdError.getMessage() + " - code: " + loadAdError.getCode());

            mRewardedAd = null;
        }
    };

    FullScreenContentCallback mFullScreenContentCallback = new FullScreenContentCallback()
    {
        @Override
        public void onAdShowedFullScreenContent()
        {
            AdMobManager.this.onRewardedAdStatusCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_SHOWED.ordinal());

            Application.trace("AdMob rewarded ad - showed");
        }

        @Override
        public void onAdDismissedFullScreenContent()
        {
            AdMobManager.this.onRewardedAdStatusCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_DISMISSED.ordinal());

            Application.trace("AdMob rewarded ad - dismissed");

            // Clearing the ad makes the next loadRewardedAd request a new one, while
            // mShownRewardedAd still holds the dismissed ad.
            mRewardedAd = null;
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError)
        {
            AdMobManager.this.onRewardedAdErrorCallback(ADMOB_REWARDED_AD_STATUS.ADMOB_REWARDED_AD_ERROR_SHOW.ordinal(), adError.getMessage(), adError.getCode());

            Application.trace("AdMob rewarded ad - show - failed with error: " + adError.getMessage() + " - code: " + adError.getCode());

            // An ad that failed to show is dropped as well, so the caller must load again before
            // showing another.
            mRewardedAd = null;
        }
    };

    OnPaidEventListener mOnPaidEventListener = new OnPaidEventListener()
    {
        @Override
        public void onPaidEvent(AdValue adValue)
        {
            AdMobAdInfos infos = new AdMobAdInfos();
            infos.m_adUnitId = mShownRewardedAd.getAdUnitId();
            // The value is in micros, millionths of the currency unit: 25000 micros is 0.025 of
            // the unit named by m_currencyCode.
            infos.m_valueMicros = adValue.getValueMicros();
            infos.m_precision = adValue.getPrecisionType();
            infos.m_currencyCode = adValue.getCurrencyCode();

            // This reads from the last shown ad, which stays set after dismissal or a failed show.
            AdapterResponseInfo loadedAdapterResponseInfo = mShownRewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
            infos.m_adapterClassName = loadedAdapterResponseInfo.getAdapterClassName();
            infos.m_adSourceName = loadedAdapterResponseInfo.getAdSourceName();
            infos.m_adSourceId = loadedAdapterResponseInfo.getAdSourceId();
            infos.m_adSourceInstanceName = loadedAdapterResponseInfo.getAdSourceInstanceName();
            infos.m_adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();

            // Native code receives the whole filled AdMobAdInfos object rather than separate
            // values.
            AdMobManager.this.onRewardedAdEventCallback(infos);

            // This callback is called when impression-level ad revenue data is available for the rewarded ad.
            Application.trace("AdMob rewarded ad - paid event received");

            if(mVerbose)
            {
                Application.trace("AdMob rewarded ad - adapter response info: " + loadedAdapterResponseInfo.toString());
            }
        }
    };

    /**
     * Passed to show; the SDK calls it when the user qualifies for the reward, and it forwards the
     * reward type and integer amount to native code.
     */
    OnUserEarnedRewardListener mOnUserEarnedRewardListener = new OnUserEarnedRewardListener()
    {
        @Override
        public void onUserEarnedReward(RewardItem item)
        {
            // Handle the reward.
            AdMobManager.this.onRewardedAdRewardCallback(item.getType(), item.getAmount());

            Application.trace("AdMob rewarded ad - reward granted: " + item.getType() + " - amount: " + item.getAmount());
        }
    };

    // native callbacks
    public native void onInitializedCallback();

    /**
     * These native methods must be bound by a loaded native library before the SDK fires any
     * listener, or the call throws UnsatisfiedLinkError.
     */
    public native void onRewardedAdLoadedCallback(String responseId, String adapterClassName);

    public native void onRewardedAdStatusCallback(final int status);

    public native void onRewardedAdRewardCallback(String rewardType, final int rewardValue);

    /**
     * status carries the ERROR_LOAD or ERROR_SHOW ordinal; reasonCode is the SDK error code, or -1
     * when it comes from showRewardedAd.
     */
    public native void onRewardedAdErrorCallback(final int status, String errorMessage, final int reasonCode);

    public native void onRewardedAdEventCallback(AdMobAdInfos infos);
}
