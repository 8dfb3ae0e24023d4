/*
 * Sets up a shared event-tracker singleton and ties it to the engine's activity lifecycle. The
 * constructor registers this object as an activity-state listener, so onDestroy runs when the
 * engine reports that the activity is ending. init must run first. It records the numeric app id
 * and a weak reference to the application context, and creates the tracker's cached thread pool
 * and its single-thread scheduler. trackAppLaunch reads launch history from shared preferences to
 * choose an install, a deep-link click visit or a first-of-day visit. onDestroy stops both
 * executors and nulls them so a later init can recreate them.
 */
package com.lorbeza.framework.nanigans;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.IActivityStateListener;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import app.analytics.TaskDispatcher;

import tracking.AppLog;
import tracking.EventSender;
import tracking.NanigansEventType;
import tracking.NanigansExecutorHolder;
import tracking.NanigansParam;

/**
 * Forwards engine activity callbacks to the shared EventSender. Only onDestroy does any work:
 * it shuts down the tracker's executors.
 */
class NanigansManager implements IActivityStateListener
{
	public NanigansManager()
	{
		ActivityManager.addActivityStateListener(this);
	}

	public void setDebugMode(boolean value)
	{
		AppLog.logger.enabled = value;
	}	
	
	public void init(String appId)
	{
		EventSender tracker = EventSender.instance;
		Context context = ActivityManager.getActivity().getApplicationContext();
		// parseInt throws NumberFormatException for a non-numeric id, and that happens before any
		// tracker state is changed.
		Integer id = Integer.parseInt(appId);
		// onDestroy locks the same tracker object, so init and shutdown cannot interleave while
		// the executor fields are read and replaced.
		synchronized (tracker)
		{
			tracker.appId = id;
			if (context == null)
			{
				AppLog.logger.error("NULL Context passed to initialize!", null);
				return;
			}
			if (context instanceof Activity)
			{
				AppLog.logger.warn("Context passed to initialize is not Application context!", null);
			}
			// A weak reference lets the context be collected, so anything reading it back must
			// allow for null.
			tracker.contextRef = new WeakReference<>(context);
			// These null checks make a repeated init reuse the running executors instead of
			// creating more of them.
			if (tracker.executor == null)
			{
				tracker.executor = Executors.newCachedThreadPool();
			}
			if (tracker.scheduler == null)
			{
				// The executor holder is initialised only when a new scheduler is made, so it
				// happens once per init after a shutdown.
				NanigansExecutorHolder.instance.init(context);
				tracker.scheduler = Executors.newSingleThreadScheduledExecutor();
				// Periodic background task, every second after a one second delay
				tracker.scheduler.scheduleWithFixedDelay(new TaskDispatcher(tracker, 15), 1L, 1L, TimeUnit.SECONDS);
			}
		}
	}
	
	public void setUserId(String userId)
	{
		EventSender.instance.userId = userId;
	}
	
	public void trackAppLaunch(String deepLink)
	{
		EventSender tracker = EventSender.instance;
		try
		{
			Long pid = null;
			// pid stays null for a null or blank link, or for one that does not fully match the
			// tracker's pattern. A non-numeric group 1 makes parseLong throw, and the outer catch
			// logs it.
			if (deepLink != null && deepLink.trim().length() != 0)
			{
				Matcher matcher = tracker.deepLinkPattern.matcher(deepLink.trim());
				if (matcher.matches())
				{
					pid = Long.parseLong(matcher.group(1));
				}
			}
			
			Long lastEvent = null;
			boolean hasHash = false;
			Context context = tracker.getContext();
			if (context != null)
			{
				SharedPreferences prefs = context.getSharedPreferences("nanTrackingPrefs", Context.MODE_PRIVATE);
				// -1 means no last event is stored. Only then is the stored hash checked, so a
				// device that has either value counts as already installed.
				long last = prefs.getLong("last_event", -1L);
				if (last == -1L)
				{
					hasHash = prefs.getString("nan_hash", null) != null;
				}
				else
				{
					lastEvent = last;
				}
			}
			
			NanigansEventType type;
			String name;
			// Install is checked before the deep link. A first launch from a click link is sent as
			// INSTALL, but it still gets nan_pid attached below.
			if (lastEvent == null && !hasHash)
			{
				// First launch ever
				type = NanigansEventType.INSTALL;
				name = "main";
			}
			else if (pid != null)
			{
				type = NanigansEventType.VISIT;
				name = "click";
			}
			else
			{
				DateFormat dateFormat = tracker.dateFormat;
				// This compares formatted dates, not elapsed time. If the format holds only the
				// date, a last event at 23:59 and a launch at 00:01 give a dau visit. Two launches
				// 20 hours apart on the same date give nothing.
				if (lastEvent != null && !dateFormat.format(new Date()).equals(dateFormat.format(new Date(lastEvent.longValue()))))
				{
					// First launch of the day
					type = NanigansEventType.VISIT;
					name = "dau";
				}
				else
				{
					type = null;
					name = null;
				}
			}
			
			if (type == null)
			{
				AppLog.logger.warn("Track launch suppressed due to missing nan_pid or last event within 24 hours", null);
				return;
			}
			// With no pid, the event is sent with an empty parameter array.
			if (pid == null)
			{
				tracker.trackEvent(type, name, new NanigansParam[0]);
				return;
			}
			tracker.trackEvent(type, name, new NanigansParam("nan_pid", pid));
		}
		catch (Throwable e)
		{
			// Catching Throwable keeps any failure in launch tracking from reaching the caller.
			AppLog.logger.error("Error on app lauch, deep link: " + deepLink, e);
		}
	}

	@Override
	public void onDestroy() {
		EventSender tracker = EventSender.instance;
		synchronized (tracker)
		{
			try
			{
				NanigansExecutorHolder holder = NanigansExecutorHolder.instance;
				// A failure here must not stop the rest of the shutdown
				try
				{
					if (holder.executor != null)
					{
						holder.executor.shutdownNow();
					}
				}
				catch (Throwable e)
				{
					if (AppLog.logger.enabled)
					{
						Log.w(EventSender.class.getSimpleName(), "Error shutting down suppress manager", e);
					}
				}
				
				if (AppLog.logger.enabled)
				{
					Log.i(EventSender.class.getSimpleName(), "Shutting down");
				}
				// The fields are nulled after shutdown so the null checks in init build fresh
				// executors on the next call.
				if (tracker.scheduler != null)
				{
					tracker.scheduler.shutdownNow();
					tracker.scheduler = null;
				}
				if (tracker.executor != null)
				{
					tracker.executor.shutdownNow();
					tracker.executor = null;
				}
			}
			catch (Throwable e)
			{
				if (AppLog.logger.enabled)
				{
					Log.w(EventSender.class.getSimpleName(), "Error shutting down", e);
				}
			}
		}
	}

	/**
	 * The remaining lifecycle callbacks are required by the listener interface and do nothing.
	 */
	@Override
	public void onStart() {}

	@Override
	public void onResume() {}

	@Override
	public void onPause() {}

	@Override
	public void onStop() {}

	@Override
	public void onRestart() {}

	@Override
	public void onRecreate()  {}
}
