/*
 * Stores the user's notification switches and manages Android notification channels. The three
 * switches (notifications, sound and vibration) are booleans in a private shared-preferences file,
 * keyed by the option number as text. Each one reads true until it is set. The channel methods act
 * only on Android O and later. Below that, creating and deleting do nothing, and
 * hasNotificationChannel reports false.
 */
package com.lorbeza.framework.notification.local;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import channels.NotificationChannelFactory;

public class NotificationSettings
{
	public static final String DEFAULT_CHANNEL_ID = "default_channel";
	
	private static final String SETTINGS_FILE = "NOTIF_SETTINGS";
	
	private static final int OPTION_NOTIF_ENABLED = 0;
	private static final int OPTION_SOUND_ENABLED = 1;
	private static final int OPTION_VIBRATION_ENABLED = 2;
	
	
	public static final void deleteNotificationChannel(final Context context, final String channelId)
	{
		// The default channel is never deleted, so AlarmReceiver's fallback to it keeps working.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
		&& channelId.equals(DEFAULT_CHANNEL_ID) == false)
		{
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.deleteNotificationChannel(channelId); 
		}
	}
	
	
	private static final boolean getOption(final Context context, final int type)
	{
		SharedPreferences prefs = getSharedPreferences(context);
		// Defaults to true. On a fresh install key "1" is missing, so sound counts as enabled.
		return prefs.getBoolean(Integer.toString(type), true);
	}
	
	
	private static final SharedPreferences getSharedPreferences(final Context context)
	{
		return context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);
	}	


	public static final boolean hasNotificationChannel(final Context context, final String channelId)
	{
		boolean hasChannel = false;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			hasChannel = (manager.getNotificationChannel(channelId) != null);
		}
		return hasChannel;
	}	
	
	
	public static final boolean isNotificationEnabled(final Context context)
	{
		return getOption(context, OPTION_NOTIF_ENABLED);
	}
	
	public static final boolean isSoundEnabled(final Context context)
	{
		return getOption(context, OPTION_SOUND_ENABLED);
	}
	
	public static final boolean isVibrationEnabled(final Context context)
	{
		return getOption(context, OPTION_VIBRATION_ENABLED);
	}
	
	
	public static final void setNoficationEnabled(final Context context, final boolean enabled)
	{
		setOption(context, OPTION_NOTIF_ENABLED, enabled);
	}	
	
	
	private static final void setOption(final Context context, final int type, final boolean enabled)
	{
		SharedPreferences prefs = getSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(Integer.toString(type), enabled);
		// commit writes synchronously, so a read straight afterwards sees the new value.
		editor.commit();
	}
	
	
	public static final void setSoundEnabled(final Context context, final boolean enabled)
	{
		setOption(context, OPTION_SOUND_ENABLED, enabled);
	}
	
	
	public static final void setVibrationEnabled(final Context context, final boolean enabled)
	{
		setOption(context, OPTION_VIBRATION_ENABLED, enabled);
	}	

	
	public static final void setupDefaultNotificationChannel(final Context context)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// Called from the LocalNotificationManager constructor, so the fallback channel exists
			// before any alarm fires.
			setupNotificationChannel(context, DEFAULT_CHANNEL_ID, "Notifications", "General notifications", NotificationManager.IMPORTANCE_DEFAULT);
		}
	}
	
	
	public static final void setupNotificationChannel(final Context context, final String id, 
			final String title, final String description, final int importance)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);			
			NotificationChannel channel = NotificationChannelFactory.create(importance, id, title);
			channel.setDescription(description);
			NotificationChannelFactory.configure(channel);
			NotificationChannelFactory.apply(channel);
			// Creating a channel whose id already exists updates its name and description, but
			// Android keeps the user's existing importance.
			manager.createNotificationChannel(channel);
		}
	}
}
