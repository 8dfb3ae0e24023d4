/*
 * Wraps the SessionM singleton for the game. init starts a session and installs a
 * SessionMListener. The other calls log actions, present or dismiss the portal and achievement
 * views, and forward pause and resume, each posted to the UI thread through
 * Application.runInUiThread. A guard flag set at the end of init turns those calls into no-ops
 * until then. Listener callbacks update an availability flag and cached unclaimed-achievement
 * figures, and changes are reported through the native methods at the end.
 */
package com.lorbeza.freemium.sessionm;

import android.app.Activity;

import com.lorbeza.engine.application.Application;
import com.sessionm.api.SessionM;
import com.sessionm.api.User;

public class SessionMManager
{
	protected final Activity m_activity;
	protected final SessionMListener m_listener;
	/**
	 * Last unclaimed-achievement count and value seen; onUserUpdated compares against them so
	 * native code hears only about changes.
	 */
	protected int m_previousUnclaimedAchievementCount;
	protected int m_previousUnclaimedAchievementValue;
	/**
	 * Set true only inside the UI-thread runnable of init, so calls made right after init returns
	 * may still be skipped until that runnable has run.
	 */
	protected boolean m_initialized;
	/**
	 * Starts true and is cleared only by onSessionFailed; while false, isConnected reports false.
	 */
	protected boolean m_available;
	
	public SessionMManager( Activity activity )
	{
		Application.trace( "Creating SessionMManager");
		
		m_activity = activity;
		m_listener = new SessionMListener( this );
		m_previousUnclaimedAchievementCount = 0;
		m_previousUnclaimedAchievementValue = 0;
		m_initialized = false;
		m_available = true;
	}
	
	/**
	 * Clears the guard so later calls are ignored until init runs again, and marks SessionM
	 * available again. The cached counters keep their values and the SessionM session itself is
	 * not touched.
	 */
	public void reset()
	{
		Application.trace( "Resetting SessionM" );
		
		m_initialized = false;
		m_available = true;
	}
	
	public void init( final String appKey )
	{
		Application.trace( "Initializing SessionM" );
		
		// An empty key skips initialization entirely, leaving the manager uninitialized; a null
		// key throws NullPointerException here.
		if ( appKey.length() == 0 )
		{
			Application.trace( "SessionM cannot be initialized because appKey is empty." );
			return;
		}
		
		Application.runInUiThread( new Runnable()
		{
			@Override
		    public void run()
			{
				SessionM manager = SessionM.getInstance();

				manager.startSession( m_activity, appKey );
				manager.onActivityStart( m_activity );
				manager.onActivityResume( m_activity );

				manager.setActivityListener( m_listener );
				manager.setSessionListener( m_listener );

				manager.setAutopresentMode( false );

 				// Seeds the count cache so the first onUserUpdated does not report the count
 				// already present at start-up as a change.
 				m_previousUnclaimedAchievementCount = manager.getUser().getUnclaimedAchievementCount();
				m_initialized = true;
			}
		});
	}

	public void logAction( final String actionName, final boolean showDialog )
	{
		if ( !m_initialized )
		{
			return;
		}

		Application.trace( "Loggin SessionM action: %s", actionName );
		
		Application.runInUiThread( new Runnable()
		{
			@Override
		    public void run()
			{
				SessionM.getInstance().logAction( actionName );
				if (showDialog) {
					SessionM.getInstance().presentActivity( SessionM.ActivityType.ACHIEVEMENT );
				}
			}
		});
	}

	public void openPortal()
	{
		if ( !m_initialized )
		{
			return;
		}
		
		Application.trace( "Opening SessionM portal" );
		
		Application.runInUiThread( new Runnable()
		{
			@Override
		    public void run()
			{
				SessionM.getInstance().presentActivity( SessionM.ActivityType.PORTAL );
			}
		});
	}
	
	public void showAchievementDialog()
	{
		if ( !m_initialized )
		{
			return;
		}
		
		Application.trace( "Opening SessionM portal" );
		
		Application.runInUiThread( new Runnable()
		{
			@Override
		    public void run()
			{
				SessionM.getInstance().presentActivity( SessionM.ActivityType.ACHIEVEMENT );
			}
		});
	}

	public void closeDialog()
	{
		if ( !m_initialized )
		{
			return;
		}
		
		Application.trace( "Closing dialog" );
		
		Application.runInUiThread( new Runnable()
		{
			@Override
		    public void run()
			{
				SessionM.getInstance().dismissActivity();
			}
		});
	}
	
	public int getUnclaimedAchievementCount()
	{
		return m_previousUnclaimedAchievementCount;
	}
	
	public int getUnclaimedAchievementValue()
	{
		return m_previousUnclaimedAchievementValue;
	}
	
	public void onPause()
	{
		if ( !m_initialized )
		{
			return;
		}
		
		Application.trace( "Pausing SessionMManager" );
		
		Application.runInUiThread( new Runnable()
		{
			@Override
		    public void run()
			{
				SessionM.getInstance().onActivityPause( m_activity );
			}
		});
	}
	
	public void onResume()
	{
		if ( !m_initialized )
		{
			return;
		}
		
		Application.trace( "Resuming SessionMManager" );
		
		Application.runInUiThread( new Runnable()
		{
			@Override
		    public void run()
			{
				SessionM.getInstance().onActivityResume( m_activity );
			}
		});
	}

	public boolean isConnected()
	{
		boolean isConnected = false;
		
		if ( m_initialized && m_available )
		{
			SessionM.State state = SessionM.getInstance().getSessionState();
			// STARTING counts as connected as well as STARTED_ONLINE; any other state gives false,
			// as does an uninitialized or unavailable manager.
			isConnected = state == SessionM.State.STARTED_ONLINE || state == SessionM.State.STARTING;
			Application.trace( "SessionMManager.isConnected() == %s", isConnected ? "true" : "false" );
		}
		return isConnected;
	}
	
	public boolean isAvailable()
	{
		return m_available;
	}
	
	public void closingPortal()
	{
		if ( m_initialized )
		{
			onPortalClosed();
		}
	}
	
	public void onSessionFailed( int error )
	{
		SessionM.getInstance().getSessionListener();
		
		// Error code 2 marks SessionM as unavailable
		if ( error == 2 )
		{
			m_available = false;
			Application.trace( "SessionMManager.onSessionFailed() == Unavailable" );
		}
	}
	
	public void onStateUpdated()
	{
		if ( m_initialized )
		{
			Application.trace( "onStateUpdated" );
			onUserUpdated( SessionM.getInstance().getUser() );
		}
	}
	
	public void onUserUpdated( User user )
	{
		if ( m_initialized )
		{
			Application.trace( "onUserUpdated" );
			int newUnclaimedAchievementCount = user.getUnclaimedAchievementCount();
			
			// Example: cached count 3 and the user reports 5, so the cache becomes 5 and native
			// code receives 5; a later report of 5 triggers nothing. Count and value are checked
			// independently, so one update can fire both notifications.
			if ( newUnclaimedAchievementCount != m_previousUnclaimedAchievementCount )
			{
				m_previousUnclaimedAchievementCount = newUnclaimedAchievementCount;
				onUnclaimedAchievementCountUpdated( newUnclaimedAchievementCount );
			}
			
			int newUnclaimedAchievementValue = user.getUnclaimedAchievementValue();
			if ( newUnclaimedAchievementValue != m_previousUnclaimedAchievementValue )
			{
				m_previousUnclaimedAchievementValue = newUnclaimedAchievementValue;
				onUnclaimedAchievementValueUpdated( newUnclaimedAchievementValue );
			}
		}
	}
	
	/**
	 * Implemented in native code; these carry portal closure and achievement changes back to the
	 * native side.
	 */
	public native void onPortalClosed();
	public native void onUnclaimedAchievementCountUpdated( int count );
	public native void onUnclaimedAchievementValueUpdated( int value );
}
