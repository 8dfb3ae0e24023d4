/*
 * Connects the engine to the LevelPlay mediation SDK. It owns one rewarded video, interstitial,
 * banner and impression listener, passes load, show and query calls on to them, and in onDestroy
 * destroys the banner, rewarded and interstitial listeners and unregisters the impression
 * listener. init raises an initializing flag under this object's lock, and setMetaData calls made
 * while the flag is up are queued as Runnables. onInitSuccess replays the queue in order and then
 * calls the native onReady. Segment fields build up in one LevelPlaySegment until applySegment
 * hands it to the SDK and drops it.
 */
package com.lorbeza.framework.ironsource;

import android.text.TextUtils;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.HconfHelper;
import com.lorbeza.engine.application.IActivityStateListener;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.LevelPlayPrivacySettings;
import com.unity3d.mediation.segment.LevelPlaySegment;

import java.util.ArrayList;
import java.util.List;

public class IronSourceManager implements IActivityStateListener, LevelPlayInitListener {
    /**
     * Set by init and cleared by onInitSuccess; read and written only inside synchronized(this),
     * the same lock setMetaData uses to decide whether to queue.
     */
    private boolean m_initializing;

    /**
     * Segment still being built; null means nothing is pending. Both addSegmentCustomProperty and
     * createSegment create it on demand, so they can be called in either order before
     * applySegment.
     */
    private LevelPlaySegment mLevelPlaySegment;
    /**
     * Deferred LevelPlay.setMetaData calls, kept in the order they were requested and replayed in
     * that order.
     */
    private final List<Runnable> m_pendingMetaData;

    private final IronSourceRewardedVideoListener mRewardedVideoListener;
    private final IronSourceInterstitialListener mInterstitialListener;
    private final IronSourceBannerListener mBannerListener;
    private final IronSourceImpressionDataListener mImpressionDataListener;

    public IronSourceManager()
    {
        m_initializing = false;
        mLevelPlaySegment = null;
        m_pendingMetaData = new ArrayList<>();

        mRewardedVideoListener = new IronSourceRewardedVideoListener();
        mInterstitialListener = new IronSourceInterstitialListener();
        mBannerListener = new IronSourceBannerListener();
        mImpressionDataListener = new IronSourceImpressionDataListener();
        // Registering here lets onDestroy run when the activity is destroyed.
        ActivityManager.addActivityStateListener(this);
    }

    // ACTIVITY /////////////////////////////////////////////////////////////////////////////
    @Override public void onStart()     { }
    @Override public void onResume()    { }
    @Override public void onPause()     { }
    @Override public void onStop()      { }
    @Override public void onRestart()   { }

    @Override
    public void onDestroy()
    {
        destroyBanner();
        mRewardedVideoListener.destroy();
        mInterstitialListener.destroy();
        LevelPlay.removeImpressionLevelRevenueListener(mImpressionDataListener);
    }

    @Override public void onRecreate()  { }

    // INFORMATION /////////////////////////////////////////////////////////////////////////
    public void addSegmentCustomProperty(String key, String value)
    {
        if (mLevelPlaySegment == null)
        {
            mLevelPlaySegment = new LevelPlaySegment();
        }

        mLevelPlaySegment.setCustom(key, value);
    }

    public void applySegment()
    {
        if (mLevelPlaySegment != null)
        {
            LevelPlay.setSegment(mLevelPlaySegment);
            // Dropping the sent segment means the next add or create call starts an empty segment
            // and carries no earlier fields.
            mLevelPlaySegment = null;
        }
    }

    public void configure(boolean testMode)
    {
        // With testMode false nothing happens. The metadata call below is queued instead of sent
        // if init has already raised the flag.
        if (testMode)
        {
            LevelPlay.validateIntegration(ActivityManager.getActivity());
            LevelPlay.setAdaptersDebug(true);
            setMetaData("is_test_suite", "enable");
        }
    }

    public void createSegment(String name, long userCreationDateMilliseconds, long iapTotalCents, boolean paying, int level)
    {
        if (mLevelPlaySegment == null)
        {
            mLevelPlaySegment = new LevelPlaySegment();
        }

        mLevelPlaySegment.setSegmentName(name);
        mLevelPlaySegment.setUserCreationDate(userCreationDateMilliseconds);
        // The SDK takes a currency amount, so cents are divided by 100.0 into a double; for
        // example 1999 cents becomes 19.99.
        mLevelPlaySegment.setIapTotal(iapTotalCents / 100.0);
        mLevelPlaySegment.setPaying(paying);
        mLevelPlaySegment.setLevel(level);
    }

    public void destroyBanner()
    {
        mBannerListener.destroy();
    }

    public void hideBanner()
    {
        mBannerListener.hide();
    }

    public void init(String advertsID)
    {
        Application.trace("IronSourceManager::init");

        synchronized (this)
        {
            // The flag is raised before LevelPlay.init is called, so any metadata set from this
            // point is held until onInitSuccess.
            m_initializing = true;
        }

        // Set impression data listener
        LevelPlay.addImpressionLevelRevenueListener(mImpressionDataListener, advertsID);

        // Initialize SDK
        String ironSourceAppKey = HconfHelper.readNetwork("ironsource app key");
        // The app key comes from the network config entry "ironsource app key", and advertsID
        // doubles as the SDK user id.
        LevelPlayInitRequest initRequest =
                new LevelPlayInitRequest.Builder(ironSourceAppKey)
                        .withUserId(advertsID)
                        .build();
        // Passing this as the listener routes the result to onInitSuccess or onInitFailed.
        LevelPlay.init(ActivityManager.getActivity(), initRequest, this);
    }

    public boolean isBannerPlacementCapped(String placement)
    {
        return mBannerListener.isCapped(placement);
    }

    public boolean isBannerReady()
    {
        return mBannerListener.isReady();
    }

    public boolean isInterstitialPlacementCapped(String placement)
    {
        return mInterstitialListener.isCapped(placement);
    }

    public boolean isInterstitialReady()
    {
        return mInterstitialListener.isReady();
    }

    public boolean isRewardedVideoPlacementCapped(String placement)
    {
        return mRewardedVideoListener.isCapped(placement);
    }

    public boolean isRewardedVideoReady()
    {
        return mRewardedVideoListener.isReady();
    }

    public void launchTestSuite()
    {
        LevelPlay.launchTestSuite(ActivityManager.getActivity());
    }

    public void loadBanner(String bannerId, String manualPlacement, boolean isAutoRefresh, int refreshInterval)
    {
        mBannerListener.load(bannerId, manualPlacement, isAutoRefresh, refreshInterval);
    }

    public void loadInterstitial(String bannerId)
    {
        mInterstitialListener.load(bannerId);
    }

    public void loadRewardedVideo(String rewardedVideoId, boolean shouldAutoReload)
    {
        // Both values are set before load, which rejects a null ad unit id. The ad object is
        // created only once, so a different id passed on a later call does not replace it.
        mRewardedVideoListener.setAutoReload(shouldAutoReload);
        mRewardedVideoListener.setAdUnitId(rewardedVideoId);
        mRewardedVideoListener.load();
    }

    @Override
    public void onInitFailed(LevelPlayInitError error)
    {
        final String message =
                "IronSource - initialization failed with error " +
                error.getErrorMessage() +
                " - code: " +
                error.getErrorCode();
        // Failure is only traced. Nothing is retried here.
        Application.trace(message);
    }

    @Override
    public void onInitSuccess(LevelPlayConfiguration configuration)
    {
        ArrayList<Runnable> pendingMetaData;

        Application.trace("IronSourceManager::onInitSuccess");

        // Take a snapshot of the metadata while holding the lock, then
        // release it before dispatching to LevelPlay.
        synchronized (this)
        {
            m_initializing = false;
            // The queue is copied and cleared while the lock is held and the copy runs after the
            // lock is released. Any setMetaData call that follows the flag clearing goes straight
            // to LevelPlay.
            pendingMetaData = new ArrayList<>(m_pendingMetaData);
            m_pendingMetaData.clear();
        }

        Application.trace("IronSourceManager::setMetaData sending " + pendingMetaData.size() + " metadata changes");

        for (Runnable action : pendingMetaData)
        {
            action.run();
        }

        // The native side is told the SDK is ready only after every queued metadata change has
        // been sent.
        onReady();
    }

    public void setCCPAOptedOut(boolean isOptedOut)
    {
        LevelPlayPrivacySettings.setCCPA(isOptedOut);
    }

    public void setGDPRConsent(boolean gdprConsent)
    {
        LevelPlayPrivacySettings.setGDPRConsent(gdprConsent);
    }

    public void setMetaData(String key, String value)
    {
        Application.trace("IronSourceManager::setMetaData key=" + key + " value=" + value);

        synchronized (this)
        {
            if (m_initializing)
            {
                Application.trace("IronSourceManager::setMetaData queued during initialization");
                // The closure captures key and value, so the call can run later in onInitSuccess
                // unchanged.
                m_pendingMetaData.add(
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                LevelPlay.setMetaData(key, value);
                            }
                        }
                );

                return;
            }
        }

        // Reached only when init is not in progress, and called outside the lock.
        LevelPlay.setMetaData(key, value);
    }

    public void setMetaData(String key, boolean value)
    {
        // Booleans are sent as the strings "true" or "false".
        setMetaData(key, value ? "true" : "false");
    }

    public void setUnderAge(boolean isCOPPA)
    {
        LevelPlayPrivacySettings.setCOPPA(isCOPPA);
    }

    public void showBanner()
    {
        mBannerListener.show();
    }

    public void showInterstitial(String placement)
    {
        mInterstitialListener.show(placement);
    }

    public void showRewardedVideo(String placement, String userID)
    {
        // A null or empty userID leaves any earlier dynamic user id in place.
        if (!TextUtils.isEmpty(userID))
        {
            LevelPlay.setDynamicUserId(userID);
        }
        mRewardedVideoListener.show(placement);
    }

    //region Native Methods
    public native void onReady();
    //endregion Native Methods
}
