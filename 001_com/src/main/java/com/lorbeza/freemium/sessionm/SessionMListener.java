/*
 * Receives SessionM session and activity callbacks and forwards the relevant ones to the
 * SessionMManager it was built with. A dismissed activity and an unavailable one both report a
 * closed portal. A failed session passes its error code on, and state or user changes refresh the
 * cached achievement counts. It declines automatic presentation and supplies no container view.
 */
package com.lorbeza.freemium.sessionm;

import android.widget.FrameLayout;

import com.lorbeza.engine.application.Application;
import com.sessionm.api.AchievementData;
import com.sessionm.api.ActivityListener;
import com.sessionm.api.SessionListener;
import com.sessionm.api.SessionM;
import com.sessionm.api.User;

import java.util.Map;

public class SessionMListener implements SessionListener, ActivityListener
{
	protected SessionMManager m_manager;
	
	public SessionMListener( SessionMManager manager )
	{
		m_manager = manager;
	}
	
	/**
	 * Returning false here and in shouldPresentAchievement leaves presentation to the explicit
	 * presentActivity calls the manager makes.
	 */
	@Override
	public boolean shouldAutopresentActivity( SessionM arg0 )
	{
		return false;
	}
	
	@Override
	public boolean shouldPresentAchievement( SessionM arg0, AchievementData arg1 )
	{
		return false;
	}
	
	@Override
	public void onDismissed( SessionM arg0 )
	{
		m_manager.closingPortal();
	}
	
	@Override
	public void onPresented( SessionM arg0 )
	{
	}
	
	@Override
	public void onUnavailable( SessionM arg0 )
	{
		m_manager.closingPortal();
	}
	
	@Override
	public void onUserAction( SessionM arg0, UserAction arg1, Map<String, String> arg2 )
	{
	}
	
	@Override
	public FrameLayout viewGroupForActivity( SessionM arg0 )
	{
		return null;
	}
	
	@Override
	public void onSessionFailed( SessionM sessionM, int sessionError )
	{
		Application.trace( "SessionM connection issue. Error code: %d", sessionError );
		m_manager.onSessionFailed( sessionError );
	}
	
	/**
	 * The new state is ignored; the manager re-reads the user from the SessionM instance instead.
	 */
	@Override
	public void onSessionStateChanged( SessionM sessionM, SessionM.State state )
	{
		m_manager.onStateUpdated();
	}
	
	@Override
	public void onUserUpdated( SessionM sessionM, User user )
	{
		m_manager.onUserUpdated( user );
	}
	
	@Override
	public void onUnclaimedAchievement( SessionM arg0, AchievementData arg1 )
	{
	}
}
