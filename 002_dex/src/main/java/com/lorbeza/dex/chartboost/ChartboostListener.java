/*
 * Receives Chartboost SDK callbacks and turns interstitial dismiss, close and click events into
 * one call on the manager, with a flag saying whether the ad was clicked. Every "should" query
 * answers true except the age-gate click confirmation, which answers false, so the SDK requests
 * and displays interstitials and more-apps pages without pausing, including in the first session.
 * Cache, load-failure and click-recording failures are only traced, and more-apps events and the
 * show event are ignored.
 */
package com.lorbeza.dex.chartboost;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.lorbeza.engine.application.Application;

public class ChartboostListener implements ChartboostDelegate
{

    /**
     * Manager that receives the close notifications; it is set once by the constructor and holds
     * the listener that the notifications finally reach.
     */
    private final ChartboostManagerImpl m_manager;

    public ChartboostListener(ChartboostManagerImpl manager)
    {
        m_manager = manager;
    }

    @Override
    public boolean shouldRequestInterstitialsInFirstSession()
    {
        return true;
    }

    @Override
    public boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation onConfirmationHandler)
    {
        return false;
    }

    @Override
    public boolean shouldRequestInterstitial(String location)
    {
        return true;
    }

    @Override
    public boolean shouldDisplayInterstitial(String location)
    {
        return true;
    }

    @Override
    public boolean shouldRequestMoreApps()
    {
        return true;
    }

    @Override
    public boolean shouldDisplayMoreApps()
    {
        return true;
    }

    @Override
    public boolean shouldDisplayLoadingViewForMoreApps()
    {
        return true;
    }

    @Override
    public void didCacheInterstitial(String location)
    {
        Application.trace("ChartboostListener.didCacheInterstitial()");
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
    {
        // The error text is appended straight after the closing parenthesis, with no separator.
        Application.trace("ChartboostListener.didFailToLoadInterstitial()" + error.toString());
    }

    @Override
    public void didDismissInterstitial(String location)
    {
        Application.trace("ChartboostListener.didDismissInterstitial()");
        // Dismiss and close both report an unclicked close, so the manager hears of the
        // interstitial ending whichever of the two the SDK sends.
        m_manager.onInterstitialClosed(false);
    }

    @Override
    public void didCloseInterstitial(String location)
    {
        Application.trace("ChartboostListener.didCloseInterstitial()");
        m_manager.onInterstitialClosed(false);
    }

    @Override
    public void didClickInterstitial(String location)
    {
        Application.trace("ChartboostListener.didClickInterstitial()");
        // A click reaches the manager as a close with the clicked flag set, since the manager has
        // no separate click notification.
        m_manager.onInterstitialClosed(true);
    }

    @Override
    public void didShowInterstitial(String location)
    {
    }

    @Override
    public void didFailToRecordClick(String uri, CBError.CBClickError error)
    {
        // Only traced; the manager is not told.
        Application.trace("Failed to open ad url %s", uri);
    }

    @Override
    public void didDismissMoreApps()
    {
    }

    @Override
    public void didCloseMoreApps()
    {
    }

    @Override
    public void didClickMoreApps()
    {
    }

    @Override
    public void didCacheMoreApps()
    {
    }

    @Override
    public void didShowMoreApps()
    {
    }

    @Override
    public void didFailToLoadMoreApps(CBError.CBImpressionError error)
    {
    }
}
