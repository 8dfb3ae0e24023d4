package com.lorbeza.freemium.tapjoy;

import android.view.View;

import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.GameActivity;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;

/**
 * A Tapjoy display ad placed over the game at the position and size that native code gives. The
 * ad view is asked for on each show and added to the game activity when it arrives; hide removes
 * it, and an ad arriving after hide is dropped. The ad refreshes only while the game runs.
 */
public class TapjoyBanner implements TapjoyDisplayAdNotifier
{
	private final GameActivity m_activity;
	private View m_adView;
	private Point m_position;
	private Point m_size;

	public TapjoyBanner( GameActivity activity )
	{
		m_activity = activity;
	}

	public void show( final Point position, final Point size )
	{
		m_activity.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				removeAdView();
				m_position = position;
				m_size = size;
				TapjoyConnect.getTapjoyConnectInstance().getDisplayAd( m_activity, TapjoyBanner.this );
			}
		});
	}

	public void hide()
	{
		m_activity.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				m_position = null;
				removeAdView();
			}
		});
	}

	public void onPause()
	{
		TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh( false );
	}

	public void onResume()
	{
		TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh( true );
	}

	@Override
	public void getDisplayAdResponse( final View view )
	{
		m_activity.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				if ( m_position == null )
				{
					return;
				}
				removeAdView();
				m_adView = view;
				m_activity.addView( m_adView, m_position.x, m_position.y, m_size.x, m_size.y );
			}
		});
	}

	@Override
	public void getDisplayAdResponseFailed( String error )
	{
		Application.trace( "Tapjoy banner error: %s", error );
	}

	private void removeAdView()
	{
		if ( m_adView != null )
		{
			m_activity.removeView( m_adView );
			m_adView = null;
		}
	}
}
