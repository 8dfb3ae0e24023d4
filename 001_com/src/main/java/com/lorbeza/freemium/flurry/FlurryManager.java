/*
 * Connects a game activity to the Flurry analytics and ad SDK, and passes ad events on to native
 * code. init registers this object as the ad listener and starts a session; showAd fetches an ad
 * into a RelativeLayout and hands that layout to the activity. Flurry then calls back into this
 * class: a received ad is drawn into the same layout, and a failed fetch detaches it.
 * shouldDisplayAd, onAdClosed and onRenderFailed call native hooks.
 */
package com.lorbeza.freemium.flurry;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.GameActivity;

import java.util.HashMap;
import java.util.Map;

public class FlurryManager extends Activity implements FlurryAdListener
{
	/**
	 * Owning game activity: it is the context for every Flurry call, and it adds and removes the
	 * ad layout.
	 */
	private GameActivity 			m_activity;
	/**
	 * Single container shared by every ad space; whether it has a parent tells showAd if an ad is
	 * already in progress.
	 */
	private RelativeLayout 			m_adLayout;
	/**
	 * Kept so that onStart can reopen a session with the key given to init; it stays null until
	 * init runs.
	 */
	private String					m_apiKey;

	public FlurryManager(GameActivity activity)
	{
		Application.trace("FlurryManager.<init>()");
		m_activity = activity;
		
		m_adLayout = new RelativeLayout(m_activity);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	/**
	 * Any exception from these calls is traced and swallowed, so a failed start still leaves the
	 * listener and key in place for a later onStart.
	 */
	public void init(String apiKey)
	{
		Application.trace("FlurryManager - init( " + apiKey + " )");
		m_apiKey = apiKey;
		
		try
		{
			Application.trace("FlurryManager - setAdListener()");
			FlurryAds.setAdListener(this);
			
			Application.trace("FlurryManager - setLogEnabled()");
			FlurryAgent.setLogEnabled(true);
			
			Application.trace("FlurryManager - setLogLevel()");
			FlurryAgent.setLogLevel(Log.VERBOSE);

			Application.trace("FlurryManager - onStartSession()");
			FlurryAgent.onStartSession(m_activity, m_apiKey);
		}
		catch (Exception e)
		{
			Application.trace("FlurryManager - init Exception : " + e.getMessage());
		}
	}
	
	/**
	 * Wraps the ID in a one-entry map under the key accountId, which is the form setUserCookies
	 * takes.
	 */
	public void setUserAccountID(String userAccountID)
	{
		Application.trace("FlurryManager - setUserAccountID( " + userAccountID + " )");
		Map<String, String> uCookies = new HashMap<String, String>();
		uCookies.put("accountId", userAccountID);
		FlurryAds.setUserCookies(uCookies);
	}
	
	/**
	 * A second call while the layout is attached does nothing, so only one ad is fetched at a
	 * time. Detaching through removeAd or spaceDidFailToReceiveAd lets the next call fetch again.
	 * fullscreen picks FULLSCREEN, otherwise the banner is placed at the bottom.
	 */
	public void showAd(String adSpace, boolean interstitial, boolean fullscreen)
	{
		if (m_adLayout.getParent() == null)
		{
			Application.trace("FlurryManager - showAd( " + adSpace + " )");
			FlurryAds.fetchAd(m_activity, adSpace, m_adLayout, fullscreen ? FlurryAdSize.FULLSCREEN : FlurryAdSize.BANNER_BOTTOM);
			m_activity.addView(m_adLayout);
		}
	}
	
	/**
	 * Clears the ad from Flurry before detaching the layout, which reopens the guard in showAd.
	 */
	public void removeAd(String adSpace)
	{
		Application.trace("FlurryManager - removeAd( " + adSpace + " )");
		FlurryAds.removeAd(m_activity, adSpace, m_adLayout);
		m_activity.removeView(m_adLayout);
	}
	
	@Override
    public void onStart()
	{
		Application.trace("FlurryManager - onStart()");
		FlurryAgent.onStartSession(m_activity, m_apiKey);
	}
	
	@Override
	public void onStop()
	{
		Application.trace("FlurryManager - onStop()");
	    FlurryAgent.onEndSession(m_activity);
	}
	
	/**
	 * Always returns true, so Flurry shows every ad it offers. The native hook runs first, and any
	 * failure in it is only traced.
	 */
	@Override
	public boolean shouldDisplayAd(String adSpace, FlurryAdType type)
	{
		Application.trace("FlurryManager - shouldDisplayAd( " + adSpace + ", " + type + " )");
		try
		{
			onSpaceShouldDisplay();
		}
		catch (Exception e)
		{
			Application.trace("FlurryManager - shouldDisplayAd Exception : " + e.getMessage());
		}

		return true;
	}

	@Override
	public void onAdClosed(String adSpace)
	{
		Application.trace("FlurryManager - onAdClosed( " + adSpace + " )");
		try
		{
			onSpaceDidDismiss();
		}
		catch (Exception e)
		{
			Application.trace("FlurryManager - onAdClosed Exception : " + e.getMessage());
		}
	}

	@Override
	public void onApplicationExit(String adSpace)
	{
		Application.trace("FlurryManager - onApplicationExit( " + adSpace + " )");
	}

	@Override
	public void onRendered(String adSpace)
	{
		Application.trace("FlurryManager - onRendered( " + adSpace + " )");
	}

	@Override
	public void onRenderFailed(String adSpace)
	{
		Application.trace("FlurryManager - onRenderFailed( " + adSpace + " )");
		try
		{
			onSpaceDidFailToRender();
		}
		catch (Exception e)
		{
			Application.trace("FlurryManager - onRenderFailed Exception : " + e.getMessage());
		}
	}

	/**
	 * Draws the fetched ad into the layout that showAd already attached.
	 */
	@Override
	public void spaceDidReceiveAd(String adSpace)
	{
		Application.trace("FlurryManager - spaceDidReceiveAd( " + adSpace + " )");
		FlurryAds.displayAd(m_activity, adSpace, m_adLayout);
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpace)
	{
		Application.trace("FlurryManager - spaceDidFailToReceiveAd( " + adSpace + " )");
		// No ad will be drawn into the layout that showAd attached, so it is detached to let the
		// next showAd call fetch again.
		m_activity.removeView(m_adLayout);
	}

	@Override
	public void onAdClicked(String adSpace)
	{
		Application.trace("FlurryManager - onAdClicked( " + adSpace + " )");
	}

	@Override
	public void onAdOpened(String adSpace)
	{
		Application.trace("FlurryManager - onAdOpened( " + adSpace + " )");
	}

	@Override
	public void onVideoCompleted(String adSpace)
	{
		Application.trace("FlurryManager - onVideoCompleted( " + adSpace + " )");
	}

	/**
	 * These are implemented in native code. shouldDisplayAd, onAdClosed and onRenderFailed call
	 * the matching hooks and catch Exception around each call.
	 */
	public final static native void onSpaceShouldDisplay();
	public final static native void onSpaceDidFailToRender();
	public final static native void onSpaceWillExpand();
	public final static native void onSpaceDidCollapse();
	public final static native void onSpaceDidDismiss();
};
