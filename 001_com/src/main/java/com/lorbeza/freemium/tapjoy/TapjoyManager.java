/*
 * Drives Tapjoy offers, interstitials, currency fullscreen ads and a banner for a GameActivity,
 * reporting outcomes through the static native methods. init connects to Tapjoy, registers this
 * object as view notifier and creates the banner, so banner, pause and resume calls need it first.
 * The shared flag m_adIsForFeaturedApp tells the fullscreen-ad callbacks which request they
 * answer. An interstitial is only cached for a later showFeaturedApp, while a currency ad is
 * displayed as soon as it arrives. Three opened flags let viewWillClose report which kind of view
 * closed.
 */
package com.lorbeza.freemium.tapjoy;

import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.GameActivity;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyViewNotifier;

public class TapjoyManager implements TapjoyFullScreenAdNotifier, TapjoyViewNotifier
{
	private final GameActivity m_gameActivity;
	private TapjoyBanner m_banner;
	private boolean m_isFeaturedAppReady;
	private boolean m_offersWallOpened;
	private boolean m_featuredAppOpened;
	private boolean m_fullscreenAdOpened;
	/**
	 * True while the pending request is an interstitial; set by cacheFeaturedapp and
	 * getFullscreenAd before requesting, and reset to true after a currency ad is shown.
	 */
	private boolean m_adIsForFeaturedApp;

	public TapjoyManager( GameActivity activity )
	{
		Application.trace( "Create TapJoyManager" );
		
		if ( activity == null )
		{
			throw new NullPointerException();
		}
		
		m_gameActivity = activity;
		m_isFeaturedAppReady = false;
		m_offersWallOpened = false;
		m_featuredAppOpened = false;
		m_fullscreenAdOpened = false;
		m_adIsForFeaturedApp = true;
	}

	public final void init( String appIp, String appSecret )
	{
		Application.trace( "TapJoyManager.init()" );

		TapjoyLog.enableLogging( Application.isDebug() );
		TapjoyConnect.requestTapjoyConnect( m_gameActivity, appIp, appSecret );

		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier( this );
		
		m_banner = new TapjoyBanner( m_gameActivity );		
    }

	public final void actionComplete( String actionID )
	{
		Application.trace( "TapjoyManager.actionComplete(%s)", actionID );
		TapjoyConnect.getTapjoyConnectInstance().actionComplete( actionID );
	}
	
	
	public final void setVideoCacheCount( int videoCacheCount )
	{
		Application.trace( "TapJoyManager.setVideoCacheCount(%d)", videoCacheCount );
		TapjoyConnect.getTapjoyConnectInstance().setVideoCacheCount( videoCacheCount );
	}
	
	public final void showOffers()
	{
		Application.trace( "TapJoyManager.showOffers()" );
		
		m_gameActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Set before showing so viewWillClose can tell the offer wall is the view closing.
				m_offersWallOpened = true;
				TapjoyConnect.getTapjoyConnectInstance().showOffers();
			}
		});
	}

	public final void setUserId( String userId )
	{
		Application.trace( "TapJoyManager.setUserId(%s)", userId );
		TapjoyConnect.getTapjoyConnectInstance().setUserID( userId );
	}

	public final void cacheFeaturedapp()
	{
		Application.trace( "Caching Tapjoy interstitial." );
		m_adIsForFeaturedApp = true;
		TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(this);
	}
	
	public final void getFullscreenAd( String currencyID )
	{
		Application.trace( "Caching fullscreen ad with a currencyID %s", currencyID );
		m_adIsForFeaturedApp = false;
		TapjoyConnect.getTapjoyConnectInstance().getFullScreenAdWithCurrencyID( currencyID, this );
	}
	
	public final void showFeaturedApp()
	{
		Application.trace( "Showing Tapjoy interstitial..." );
		
		// Without a cached interstitial, native code gets onFeaturedAppError at once instead of a
		// show.
		if ( m_isFeaturedAppReady )
		{
			m_gameActivity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					onFeaturedAppWillShow();
					m_featuredAppOpened = true;
					TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
					// Clearing readiness means each cached interstitial is shown once; another
					// cacheFeaturedapp and its response are needed before the next show.
					m_isFeaturedAppReady = false;
				}
			});
		}
		else
		{
			Application.trace( "No interstitial in cache." );
			onFeaturedAppError();
		}
	}

	public final void displayFullscreenAd()
	{
		Application.trace( "Showing Tapjoy FullscreenAd..." );
		
		m_gameActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_fullscreenAdOpened = true;
				TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
				// Restores the default so a later response is treated as an interstitial unless
				// getFullscreenAd is called again.
				m_adIsForFeaturedApp = true;
			}
		});
	}

	public final void showBanner( int positionX, int positionY, int sizeX, int sizeY )
	{
		Application.trace( "TapjoyManager.showBanner(position %dx%d, size %dx%d)", positionX, positionY, sizeX, sizeY );
		m_banner.show( new Point( positionX, positionY ), new Point( sizeX, sizeY ) );
	}
	
	public final void hideBanner()
	{
		Application.trace( "hideBanner()" );
		m_banner.hide();
	}
	
	public final void onPause()
	{
		Application.trace( "Pausing Tapjoy" );
		// Pausing goes banner then Tapjoy, and onResume reverses that order.
		m_banner.onPause();
		TapjoyConnect.getTapjoyConnectInstance().appPause();
	}
	
	public final void onResume()
	{
		Application.trace( "Resuming Tapjoy" );
		TapjoyConnect.getTapjoyConnectInstance().appResume();
		m_banner.onResume();
	}
		
	
	@Override
	public void getFullScreenAdResponse()
	{
		if ( m_adIsForFeaturedApp )
		{
			Application.trace( "Insterstitial received." );
			m_isFeaturedAppReady = true;
		}
		else
		{
			Application.trace( "FullscreenAd received." );
			// A currency ad is shown straight away rather than cached, so m_isFeaturedAppReady is
			// not touched on this path.
			displayFullscreenAd();
		}
	}
	
	@Override
	public void getFullScreenAdResponseFailed( int errorCode )
	{
		String error;
		switch( errorCode )
		{
		case 1:
			error = "No ads available";
			break;
		case 2:
			error = "Network error";
			break;
		case 3:
			error = "Server error";
			break;
		default:
			error = "Unknown error";
			break;
		
		}
		
		if ( m_adIsForFeaturedApp )
		{
			Application.trace( "Tapjoy featured app error: %s", error );
		}
		else
		{
			Application.trace( "Tapjoy FullscreenAd error: %s", error);
		}
		
		// Both request kinds report failure through onFeaturedAppError; only the trace text
		// differs. Codes other than 1, 2 and 3 are traced as unknown.
		onFeaturedAppError();
	}
	
	/**
	 * Flags are checked in the order offer wall, interstitial, fullscreen ad, and only the first
	 * one set is reported and cleared per close. The fullscreen ad reports through
	 * onFeaturedAppClosed just as the interstitial does.
	 */
	@Override
	public void viewWillClose( int viewId )
	{
		// A Tapjoy view is closing; notify for whichever one was opened.
		if ( m_offersWallOpened )
		{
			// Any exception from the native notifier is swallowed so the flag below is still
			// cleared.
			try
			{
				onOffersClosed();
			}
			catch (Exception e)
			{
			}
			
			m_offersWallOpened = false;
		}
		else if ( m_featuredAppOpened )
		{
			try
			{
				onFeaturedAppClosed();
			}
			catch (Exception e)
			{
			}

			m_featuredAppOpened = false;
		}
		else if ( m_fullscreenAdOpened )
		{
			try
			{
				onFeaturedAppClosed();
			}
			catch ( Exception e )
			{
			}
			
			m_fullscreenAdOpened = false;
		}
	}
	
	@Override public void viewDidClose( int viewId ) {}
	@Override public void viewWillOpen( int viewId ) {}
	@Override public void viewDidOpen( int viewId ) {}
	
	public static final native void onOffersError();
	public static final native void onOffersClosed();
	public static final native void onFeaturedAppWillShow();
	public static final native void onFeaturedAppError();
	public static final native void onFeaturedAppClosed();
}
