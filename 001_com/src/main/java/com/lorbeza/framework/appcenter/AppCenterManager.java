/*
 * Connects native code to App Center. The constructor sets up crash reporting, and adds analytics
 * only when session tracking is on. It also registers this object for activity lifecycle
 * callbacks. The same trackSessionEvents flag gates the resume and pause hooks that post analytics
 * tasks. setUserId checks an ID against the configured secrets, then stores it and notifies
 * listeners. setupNativeCrashHandler asks the crash service for a value in the background and
 * hands any non-null string result to the native overload.
 */
package com.lorbeza.framework.appcenter;

import android.text.TextUtils;
import android.util.Log;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.IActivityStateListener;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsTask;

import listeners.ConfigListener;

import common.AppCenterLog;
import common.ThreadUtils;

import core.AppService;
import core.ServiceManager;

import crash.CrashHandlerTask;
import crash.TestCrashException;

import errors.CrashesState;

import identity.IdentityManager;

import app.analytics.DispatchTask;

import deferred.DeferredValue;

/*
 * Wrapper for Microsoft App Center used from native code.
 */

public class AppCenterManager implements IActivityStateListener
{
	private String appId;
	private boolean trackSessionEvents;

	/**
	 * An activity must be available, because both configure branches call getApplication() on
	 * ActivityManager.getActivity(). The lifecycle listener is registered before configuring.
	 */
	public AppCenterManager(String appId, boolean trackSessionEvents)
	{
		this.appId = appId;
		this.trackSessionEvents = trackSessionEvents;

		ActivityManager.addActivityStateListener(this);

		// Verbose App Center logging in debug builds
		if (Application.isDebug())
		{
			ServiceManager smgr = ServiceManager.getInstance();
			synchronized (smgr)
			{
				smgr.debugMode = true;
				AppCenterLog.logLevel = Log.VERBOSE;
			}
		}

		if (trackSessionEvents)
		{
			ServiceManager.configure(
				ActivityManager.getActivity().getApplication(),
				appId,
				Analytics.class, Crashes.class);
		}
		else
		{
			ServiceManager.configure(
				ActivityManager.getActivity().getApplication(),
				appId,
				Crashes.class); // no Analytics
		}
	}

	@Override
	public void onStart()		{}
	@Override
	public void onStop()		{}
	@Override
	public void onRestart()		{}

	@Override
	public void onResume()
	{
		// This runs only when Analytics was passed to configure. The task is built with code 0
		// here and code 2 in onPause.
		if (trackSessionEvents)
		{
			Analytics instance = Analytics.getInstance();
			synchronized (instance)
			{
				instance.o(new AnalyticsTask(instance, 0));
			}
		}
	}

	@Override
	public void onPause()
	{
		if (trackSessionEvents)
		{
			Analytics instance = Analytics.getInstance();
			synchronized (instance)
			{
				instance.o(new AnalyticsTask(instance, 2));
			}
		}
	}

	@Override
	public void onRecreate()	{}
	@Override
	public void onDestroy()		{}

    /**
     * Set the user ID.
     *
     * @param userId user ID.
     */
    public void setUserId(String userId)
    {
        ServiceManager smg = ServiceManager.getInstance();
        synchronized (smg)
        {
            // The checks run in order: not configured, then no secret, then the rules for each
            // secret type when the ID is non-null. Each failure returns without changing anything.
            if (!smg.configured)
            {
                AppCenterLog.warn("AppCenter", "AppCenter must be configured from application, libraries cannot use call setUserId.");
                return;
            }

            /* Check user ID synchronously. */
            if (smg.appSecret == null && smg.transmissionSecret == null)
            {
                AppCenterLog.warn("AppCenter", "AppCenter must be configured with a secret from application to call setUserId.");
                return;
            }
            // A null ID skips both format checks, so it can still replace, and thus clear, a
            // stored ID. For example, with an app secret a 300-character ID breaks the 256 limit
            // and is dropped with a warning. With only a transmission secret, the same ID goes to
            // isValidUserId instead.
            if (userId != null)
            {
                if (smg.appSecret != null && userId.length() > 256) // user ID length is limited to 256 only when there is an app secret
                {
                    AppCenterLog.warn("AppCenter", "userId is limited to 256 characters.");
                    return;
                }
                if (smg.transmissionSecret != null && !IdentityManager.isValidUserId(userId))
                {
                    return;
                }
            }

            IdentityManager im = IdentityManager.getInstance();
            synchronized (im)
            {
                // An unchanged ID returns here, including null replacing null, so listeners hear
                // only real changes.
                if (TextUtils.equals((String) im.userId, userId))
                {
                    return;
                }
                im.userId = userId;
            }

            // Each registered listener is told the new ID.
            for (Object listener : (Set) im.listeners)
            {
                ((IdentityManager.Listener) listener).onNewUserId(userId);
            }
        }
    }

    public void setupNativeCrashHandler()
    {
        AppService instance = Crashes.getInstance();
        DeferredValue result;
        synchronized (instance)
        {
            // The DeferredValue is created, and the task posted, while holding the Crashes service
            // monitor. The task gets the same object, through which its result arrives.
            result = new DeferredValue(2);
            instance.postAsync(new CrashHandlerTask(instance, false, result, 14), result, null);
        }

        ConfigListener tmp = new ConfigListener()
            {
            @Override
            public void accept(Object value)
            {
                accept((String) value);
            }

            // Null results are ignored, so the native handler only ever receives a non-null folder
            // path.
            public void accept(String path)
            {
                if (path != null)
                {
                    AppCenterManager.this.setupNativeCrashHandler(path);
                }
            }
        };

        // Dispatch the callback now if the result is ready, otherwise queue it
        synchronized (result)
        {
            while (true)
            {
                boolean done;
                try
                {
                    // A zero timeout makes this a non-blocking check of whether the result is
                    // already complete. An interrupt just retries the check.
                    done = result.latch.await(0L, TimeUnit.MILLISECONDS);
                }
                catch (InterruptedException e)
                {
                    continue;
                }

                if (done)
                {
                    ThreadUtils.post(new DispatchTask(17, result, tmp));
                }
                else
                {
                    // While the result is still pending, the callback is added to a list on the
                    // result. The list is created on first use, under the result's monitor.
                    if ((LinkedList) result.tertiary == null)
                    {
                        result.tertiary = new LinkedList<>();
                    }
                    ((LinkedList) result.tertiary).add(tmp);
                }
                // The loop exists only to retry after an interrupt; every other pass ends here.
                return;
            }
        }
    }

    public native void setupNativeCrashHandler(String dumpFolderPath);

	public void generateTestCrash()
	{
        // Throws only when CrashesState.debuggable is set; otherwise it logs and returns normally.
        if (CrashesState.debuggable)
        {
            throw new TestCrashException("Test crash exception generated by SDK", 0);
        }
        AppCenterLog.info("AppCenterCrashes", "The application is not debuggable so SDK won't generate test crash");
	}
}
