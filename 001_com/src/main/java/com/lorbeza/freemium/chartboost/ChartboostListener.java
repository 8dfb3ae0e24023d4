/*
 * Receives Chartboost SDK events on behalf of a ChartboostManager. Every should-request and
 * should-display query is answered true, so the SDK may fetch and show interstitials and more-apps
 * pages, including in the first session. Interstitial endings are forwarded to the manager's
 * onInterstitialClosed, with true only for a click; other events are logged or ignored.
 */
package com.lorbeza.freemium.chartboost;

import com.chartboost.sdk.ChartboostDelegate;
import com.lorbeza.engine.application.Application;

public class ChartboostListener implements ChartboostDelegate
{
	private final ChartboostManager m_manager;

	public ChartboostListener(ChartboostManager manager) {
		m_manager = manager;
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
	public void didFailToLoadUrl(String url)
	{
		Application.trace("Failed to open ad url %s", url);
	}

	@Override
	public void didFailToLoadInterstitial(String location)
	{
		Application.trace("ChartboostListener.didFailToLoadInterstitial()");
	}

	@Override
	public void didCacheInterstitial(String location)
	{
		Application.trace("ChartboostListener.didCacheInterstitial()");
	}

	@Override
	public void didDismissInterstitial(String location)
	{
		Application.trace("ChartboostListener.didDismissInterstitial()");
		// Dismiss and close are handled alike, each reporting a close without a click.
		m_manager.onInterstitialClosed(false);
	}

	@Override
	public void didClickInterstitial(String location)
	{
		Application.trace("ChartboostListener.didClickInterstitial()");
		// A click is reported through the same close notification with clicked set, since that is
		// the manager's only report of an interstitial ending.
		m_manager.onInterstitialClosed(true);
	}

	@Override
	public void didCloseInterstitial(String location)
	{
		Application.trace("ChartboostListener.didCloseInterstitial()");
		m_manager.onInterstitialClosed(false);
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

	/**
	 * More-apps events need no handling here, so these overrides stay empty.
	 */
	@Override
	public void didCacheMoreApps()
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
	public void didDismissMoreApps()
	{
	}

	@Override
	public void didFailToLoadMoreApps()
	{
	}

	@Override
	public void didShowInterstitial(String location)
	{
	}

	@Override
	public void didShowMoreApps()
	{
	}

	@Override
	public boolean shouldRequestInterstitialsInFirstSession()
	{
		return true;
	}
}
