/*
 * Wraps one LevelPlayRewardedAd in a small state machine. load moves IDLE to LOADING and arms a
 * 120-second timeout; SDK callbacks move to READY, or back to IDLE on load failure, display
 * failure or close; show moves READY to SHOWING; destroy makes the state DESTROYED. Outcomes go to
 * native code through three callbacks that carry enum ordinals as status and error codes. With
 * auto-reload on, a load failure or timeout retries after 15 seconds through a RewardedVideoAction
 * posted to the main-looper handler, while a close or display failure reloads at once.
 */
package com.lorbeza.framework.ironsource;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

public class IronSourceRewardedVideoListener
        implements LevelPlayRewardedAdListener
{
    /**
     * Ordinals are sent as the errorCode of locally raised load errors, so reordering these
     * constants changes the numbers native code receives.
     */
    public enum IRONSOURCE_REWARDED_VIDEO_ERROR_LOAD {
        IS_RV_ERROR_LOAD_INVALID_AD_UNIT_ID,
        IS_RV_ERROR_LOAD_AD_READY,
        IS_RV_ERROR_LOAD_BUSY,
        IS_RV_ERROR_LOAD_TIMEOUT,
    };

    /**
     * Ordinals are sent as the errorCode of locally raised show errors; the order is significant
     * for the same reason.
     */
    public enum IRONSOURCE_REWARDED_VIDEO_ERROR_SHOW {
        IS_RV_ERROR_SHOW_UNDEFINED,
        IS_RV_ERROR_SHOW_AD_NOT_READY,
        IS_RV_ERROR_SHOW_AD_PLACEMENT_CAPPED,
    };

    /**
     * Ordinals are the status argument of every native callback.
     */
    public enum IRONSOURCE_STATUS {
        IRONSOURCE_REWARDED_VIDEO_EMPTY,
        IRONSOURCE_REWARDED_VIDEO_READY,
        IRONSOURCE_REWARDED_VIDEO_OPENED,
        IRONSOURCE_REWARDED_VIDEO_CLOSED,
        IRONSOURCE_REWARDED_VIDEO_COMPLETED,
        IRONSOURCE_REWARDED_VIDEO_ERROR_LOAD,
        IRONSOURCE_REWARDED_VIDEO_ERROR_SHOW,
    }

    /**
     * 15000 ms, which is 15 seconds between an automatic load retry and the failure or timeout
     * that caused it.
     */
    private static final long kRETRY_DELAY_MS = 15000;
    /**
     * 120000 ms, which is 2 minutes before a load still waiting is treated as failed.
     */
    private static final long kLOAD_TIMEOUT_MS = 120000;

    public enum State {
        IDLE,       // ready to load
        LOADING,    // loadAd() issued, waiting for callback
        READY,      // ad loaded, ready to show()
        SHOWING,    // show() issued, waiting for close/error
        DESTROYED,  // permanently dead, reject everything
    }

    private State mState;
    private String mRewardedAdUnitId;
    private boolean mAutoReload;
    private LevelPlayRewardedAd mRewardedAd;

    private final Handler mHandler;
    /**
     * Only the pending timeout is kept, so cancelTimeout can remove exactly that one. Retry
     * actions are not stored and are removed only by destroy.
     */
    private Runnable mLoadTimeout;

    /**
     * Set by destroy and never cleared. Callbacks and load or show calls check it and return
     * early.
     */
    private boolean mIsDestroyed;

    public IronSourceRewardedVideoListener()
    {
        mState = State.IDLE;
        mAutoReload = true;
        mRewardedAd = null;
        mHandler = new Handler(Looper.getMainLooper());
        mLoadTimeout = null;
        mIsDestroyed = false;
    }

    // Entry points for the scheduled retry and timeout actions
    public static void runScheduledRetry(IronSourceRewardedVideoListener listener)
    {
        listener.handleScheduledRetry();
    }

    public static void runScheduledTimeout(IronSourceRewardedVideoListener listener)
    {
        listener.handleScheduledTimeout();
    }

    // LOADING AND SHOWING //////////////////////////////////////////////////////////////////
    private void cancelTimeout()
    {
        if (mLoadTimeout != null) {
            mHandler.removeCallbacks(mLoadTimeout);
            mLoadTimeout = null;
        }
    }

    private void ensureAd()
    {
        if (mRewardedAd == null) {
            // The ad unit id is fixed when the ad is created. load guarantees the id is non-null
            // before this runs.
            mRewardedAd = new LevelPlayRewardedAd(mRewardedAdUnitId);
            mRewardedAd.setListener(this);
        }
    }

    private void handleScheduledRetry()
    {
        // A retry is skipped if the state has moved on, for example when the game called load
        // itself during the delay.
        if (mState == State.IDLE && !mIsDestroyed) {
            load();
        }
    }

    private void handleScheduledTimeout()
    {
        // Only a load still pending times out. onAdLoaded and onAdLoadFailed cancel this action
        // before it can fire.
        if (mState == State.LOADING) {
            Application.trace("IronSource rewarded video - timeout");
            transition(State.IDLE);
            sendLoadError(
                    "Timeout",
                    IRONSOURCE_REWARDED_VIDEO_ERROR_LOAD.IS_RV_ERROR_LOAD_TIMEOUT.ordinal());
            if (mAutoReload) {
                scheduleRetry();
            }
        }
    }

    private void scheduleRetry()
    {
        // Action id 0 dispatches to handleScheduledRetry.
        mHandler.postDelayed(new RewardedVideoAction(this, 0), kRETRY_DELAY_MS);
    }

    private void scheduleTimeout()
    {
        // Action id 1 dispatches to handleScheduledTimeout, and the action is kept so it can be
        // cancelled.
        mLoadTimeout = new RewardedVideoAction(this, 1);
        mHandler.postDelayed(mLoadTimeout, kLOAD_TIMEOUT_MS);
    }

    private void sendLoadError(String errorDescription, int errorCode)
    {
        // Load errors have no ad network, so an empty string is sent.
        onRewardedVideoErrorCallback(
                IRONSOURCE_STATUS.IRONSOURCE_REWARDED_VIDEO_ERROR_LOAD.ordinal(),
                errorDescription,
                errorCode,
                "");
    }

    private void sendShowError(String errorDescription, int errorCode, String adNetwork)
    {
        onRewardedVideoErrorCallback(
                IRONSOURCE_STATUS.IRONSOURCE_REWARDED_VIDEO_ERROR_SHOW.ordinal(),
                errorDescription,
                errorCode,
                adNetwork);
    }

    private void transition(State newState)
    {
        Application.trace("IronSource rewarded video - state: " + mState + " -> " + newState);
        mState = newState;
    }

    public boolean isCapped(String placementName)
    {
        return LevelPlayRewardedAd.isPlacementCapped(placementName);
    }

    public boolean isReady()
    {
        return (mState == State.READY);
    }

    public void load()
    {
        if (mIsDestroyed)
        {
            return;
        }
        // Checks run in order: destroyed returns silently, then a missing id, then READY, then any
        // other non-IDLE state (LOADING or SHOWING), each reporting its own error code.
        if (mRewardedAdUnitId == null) {
            sendLoadError(
                    "Load called with invalid ad unit",
                    IRONSOURCE_REWARDED_VIDEO_ERROR_LOAD.IS_RV_ERROR_LOAD_INVALID_AD_UNIT_ID.ordinal()
            );
            Application.trace("IronSource rewarded video - load ignored: invalid ad unit");
            return;
        }
        if (mState == State.READY) {
            sendLoadError(
                    "Load called while ad ready",
                    IRONSOURCE_REWARDED_VIDEO_ERROR_LOAD.IS_RV_ERROR_LOAD_AD_READY.ordinal()
            );
            Application.trace("IronSource rewarded video - load ignored: ad ready");
            return;
        }
        if (mState != State.IDLE) {
            sendLoadError(
                    "Load called while system busy",
                    IRONSOURCE_REWARDED_VIDEO_ERROR_LOAD.IS_RV_ERROR_LOAD_BUSY.ordinal()
            );
            Application.trace("IronSource rewarded video - load ignored: (" + mState + ")");
            return;
        }

        ensureAd();

        transition(State.LOADING);
        mRewardedAd.loadAd();
        Application.trace("IronSource rewarded video - started loading ad");

        // The timeout is armed after loadAd has been issued.
        scheduleTimeout();
    }

    public void destroy()
    {
        Application.trace("IronSource rewarded video - destroy");
        mIsDestroyed = true;
        // Passing null removes every pending retry and timeout posted to this handler.
        mHandler.removeCallbacksAndMessages(null);
        if (mRewardedAd != null)
        {
            // Detaching the listener stops the SDK from calling back into this object after
            // destroy.
            mRewardedAd.setListener(null);
            mRewardedAd = null;
        }
        transition(State.DESTROYED);
    }

    // LISTENER /////////////////////////////////////////////////////////////////////////////
    @Override
    public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo)
    {
        if (mIsDestroyed) {
            return;
        }
        cancelTimeout();
        transition(State.READY);
        onRewardedVideoStatusCallback(
                IRONSOURCE_STATUS.IRONSOURCE_REWARDED_VIDEO_READY.ordinal(),
                levelPlayAdInfo.getAdNetwork());
        Application.trace("IronSource rewarded video - ready");
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError levelPlayAdError)
    {
        if (mIsDestroyed) {
            return;
        }
        cancelTimeout();
        // Returning to IDLE lets the scheduled retry's state check pass.
        transition(State.IDLE);
        sendLoadError(
                levelPlayAdError.getErrorMessage(),
                levelPlayAdError.getErrorCode());
        Application.trace("IronSource rewarded video - load - failed with error: " + levelPlayAdError.getErrorMessage() + " - code: " + levelPlayAdError.getErrorCode());
        if (mAutoReload) {
            scheduleRetry();
        }
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo)
    {
        onRewardedVideoStatusCallback(
                IRONSOURCE_STATUS.IRONSOURCE_REWARDED_VIDEO_OPENED.ordinal(),
                levelPlayAdInfo.getAdNetwork());
        Application.trace("IronSource rewarded video - opened");
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo)
    {
        if (mIsDestroyed) {
            return;
        }
        // Returning to IDLE lets the immediate load() below proceed, reusing the existing ad
        // object.
        transition(State.IDLE);
        sendShowError(
                levelPlayAdError.getErrorMessage(),
                levelPlayAdError.getErrorCode(),
                levelPlayAdInfo.getAdNetwork());
        Application.trace("IronSource rewarded video - show - failed with error: " + levelPlayAdError.getErrorMessage() + " - code: " + levelPlayAdError.getErrorCode());
        if (mAutoReload) {
            load();
        }
    }

    @Override
    public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo)
    {
        Application.trace("IronSource rewarded video " + levelPlayAdInfo.getAdUnitId() + " - clicked");
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo)
    {
        if (mIsDestroyed) {
            return;
        }
        // Closing ends SHOWING. With auto-reload on, the next ad starts loading right away, with
        // no retry delay.
        transition(State.IDLE);
        onRewardedVideoStatusCallback(
                IRONSOURCE_STATUS.IRONSOURCE_REWARDED_VIDEO_CLOSED.ordinal(),
                levelPlayAdInfo.getAdNetwork());
        Application.trace("IronSource rewarded video - closed");
        if (mAutoReload) {
            load();
        }
    }

    @Override
    public void onAdRewarded(LevelPlayReward levelPlayReward, LevelPlayAdInfo levelPlayAdInfo)
    {
        if (mIsDestroyed) {
            return;
        }
        onRewardedVideoRewardCallback(
                IRONSOURCE_STATUS.IRONSOURCE_REWARDED_VIDEO_COMPLETED.ordinal(),
                levelPlayReward.getName(),
                levelPlayReward.getAmount(),
                levelPlayAdInfo.getAdNetwork()
        );
        Application.trace("IronSource rewarded video - reward granted: " + levelPlayReward.getName() + " - amount: " + levelPlayReward.getAmount());
    }

    @Override
    public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo)
    {
        Application.trace("IronSource rewarded video " + levelPlayAdInfo.getAdUnitId() + " - ad reloaded");
    }

    public void setAdUnitId(String adUnitId)
    {
        mRewardedAdUnitId = adUnitId;
    }

    public void setAutoReload(boolean value)
    {
        mAutoReload = value;
    }

    public void show(String placementName)
    {
        if (mIsDestroyed) {
            return;
        }
        if (mState != State.READY) {
            sendShowError(
                    "Show called before load",
                    IRONSOURCE_REWARDED_VIDEO_ERROR_SHOW.IS_RV_ERROR_SHOW_AD_NOT_READY.ordinal(),
                    ""
            );
            Application.trace("IronSource rewarded video - show rejected: ad not ready");
            return;
        }
        if (isCapped(placementName)) {
            sendShowError(
                    "Placement capped",
                    IRONSOURCE_REWARDED_VIDEO_ERROR_SHOW.IS_RV_ERROR_SHOW_AD_PLACEMENT_CAPPED.ordinal(),
                    ""
            );
            Application.trace("IronSource rewarded video - show rejected: placement capped: (" + placementName + ")");
            return;
        }
        Activity activity = ActivityManager.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            sendShowError(
                    "Invalid activity",
                    IRONSOURCE_REWARDED_VIDEO_ERROR_SHOW.IS_RV_ERROR_SHOW_UNDEFINED.ordinal(),
                    ""
            );
            Application.trace("IronSource rewarded video - show rejected: invalid Activity");
            return;
        }
        // SHOWING lasts until onAdClosed or onAdDisplayFailed resets it to IDLE. A load() call in
        // between reports the busy error.
        transition(State.SHOWING);
        mRewardedAd.showAd(activity, placementName);
    }

    //region Native Methods
    public native void onRewardedVideoErrorCallback(int status, String errorDescription, int errorCode, String adNetwork);
    public native void onRewardedVideoRewardCallback(int status, String rewardType, int rewardValue, String mediatedNetworkInfo);
    public native void onRewardedVideoStatusCallback(int status, String mediatedNetworkInfo);
    //endregion Native Methods
}
