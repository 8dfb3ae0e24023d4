package com.lorbeza.framework.notification.remote;

import android.app.Application;

import com.urbanairship.UAirship;

/**
 * Brings up Airship for remote notifications. Airship takes its push token through Firebase.
 */
public class UrbanAirship
{
	public static void initialize(Application application)
	{
		UAirship.takeOff(application);
	}

	public static Boolean useFirebaseListener()
	{
		return Boolean.TRUE;
	}
}
