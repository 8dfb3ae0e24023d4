/*
 * Handles a fired local-notification alarm: it reads the notification fields from the broadcast
 * intent's extras, posts the notification and updates the stored backup of that alarm. A one-shot
 * alarm is removed from the backup once it fires. A repeating one has its fire time moved past now
 * and is saved again. The notification is skipped when NotificationSettings has notifications
 * turned off. It takes its icons from string resources that name drawables, opens GameActivity
 * when tapped, and falls back to the default channel when the requested channel does not exist.
 */
package com.lorbeza.framework.notification.local;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;

import app.ads.StringUtils;

import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.GameActivity;

import notifications.NotificationBuilder;
import notifications.NotificationTextStyle;

public class AlarmReceiver extends BroadcastReceiver 
{
	/**
	 * Whoever builds the alarm intent must use these keys with matching types: an int id, long
	 * times and a boolean sound flag. A missing key reads as null, 0 or false rather than
	 * throwing.
	 */
	public static final String ALARM_ID = "ALARM_ID";
	public static final String TITLE = "ALARM_TITLE";
	public static final String SUBTITLE = "ALARM_SUBTITLE";
	public static final String TICKER_TEXT = "ALARM_TICKER";
	public static final String FIRE_TIME = "ALARM_FIRE_TIME";
	public static final String REPEAT_INTERVAL = "ALARM_REPEAT_INTERVAL";
	public static final String SOUND_ENABLED = "ALARM_SOUND_ENABLED";
	public static final String SOUND_NAME = "ALARM_SOUND_NAME";
	public static final String CHANNEL_ID = "ALARM_CHANNEL_ID";
	
	/**
	 * Set at the start of onReceive for showNotification to use, so it is only meaningful during
	 * that call.
	 */
	private Context m_context;
	
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		m_context = context;
		NotificationData data = new NotificationData();
		try
		{
			// getExtras returns null for an intent without extras. The next line then throws, and
			// the catch logs it instead of crashing the receiver.
			BaseBundle extras = intent.getExtras();
			
			data.ticker = extras.getString(TICKER_TEXT);
    		data.title = extras.getString(TITLE);
    		data.subTitle = extras.getString(SUBTITLE);
    		data.repeatInterval = extras.getLong(REPEAT_INTERVAL);
    		data.fireTime = extras.getLong(FIRE_TIME);
    		data.alarmId = extras.getInt(ALARM_ID);
    		data.soundEnabled = extras.getBoolean(SOUND_ENABLED);
    		data.soundfileName = extras.getString(SOUND_NAME);
    		data.channelId = extras.getString(CHANNEL_ID);
    		
    		Application.trace("Notification alarm fired: %d", data.alarmId);
    		
    		showNotification(data);
    		
    		// The backup is updated even when showNotification returned early because
    		// notifications are off, so a repeating alarm still advances.
    		if(data.isRepeating() == false)
    		{
    			NotificationBackupManager.unpersistNotification(context, data.alarmId);
    		}
    		else
    		{
    			data.updateFireTimeToNextRepeat();
    			NotificationBackupManager.persistNotification(context, data);
    		}
		}
		catch(Exception e)
		{
			// Any exception while reading, showing or persisting ends up here. The backup may then
			// be left as it was.
			Application.trace("Notification not shown - Possible reason: missing extras in intent.");
		}
	}
	
	
	private final void showNotification(final NotificationData data)
	{		
		if (NotificationSettings.isNotificationEnabled(m_context) == false)
		{
			return;
		}
		
		NotificationManager manager = (NotificationManager) m_context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Resources r = m_context.getResources();
		String packageName = m_context.getPackageName();	
		// Icons are found in two steps. The ic_type, ic_notif and ic_notif_bar strings hold a
		// resource type and names, which are then looked up. getIdentifier returns 0 when nothing
		// is found, and that drives the fallback below.
		String resType = r.getString(r.getIdentifier("ic_type", "string", packageName));
		String icon_value = r.getString(r.getIdentifier("ic_notif", "string", packageName));
		String icon_bar_value = r.getString(r.getIdentifier("ic_notif_bar", "string", packageName));
		
		int icon = r.getIdentifier(icon_value, resType, packageName);					
		int iconbar = r.getIdentifier(icon_bar_value, resType, packageName);

		//If the notification bar icon is not specified, use the default icon. If the default icon is not specified, use the launcher icon
		if(iconbar == 0)
		{
			if(icon != 0)
			{
				iconbar = icon;
			}
			else
			{
				String ic_default = r.getString(r.getIdentifier("ic_launcher", "string", packageName));
				iconbar = r.getIdentifier(ic_default, resType, packageName);
			}
		}

		// All notifications use request code 0 and the same target activity, so they share one
		// PendingIntent. The extras from the latest alarm replace the earlier ones.
		Intent startIntent = new Intent(m_context, GameActivity.class);
		startIntent.putExtra("LocalNotification", true);
		startIntent.putExtra("content", data.subTitle);
		// FLAG_UPDATE_CURRENT so if an intent exist with the same filterEqual, just update its extras
		PendingIntent contentIntent = PendingIntent.getActivity(m_context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		
		// Below Android O, hasNotificationChannel is always false, so the default id is used
		// there.
		String channelId = (NotificationSettings.hasNotificationChannel(m_context, data.channelId) ? data.channelId : NotificationSettings.DEFAULT_CHANNEL_ID);
		
		NotificationBuilder b = new NotificationBuilder(m_context, channelId);
		b.setLargeIcon(BitmapFactory.decodeResource(r, icon));
		b.notification.icon = iconbar;
		b.contentTitle = NotificationBuilder.limitLength(data.title);
		b.contentText = NotificationBuilder.limitLength(data.subTitle);
		b.notification.when = System.currentTimeMillis();
		b.contentIntent = contentIntent;
		
		// Only-alert-once keeps an update from sounding again, and auto-cancel removes the
		// notification when it is tapped.
		b.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
		
		b.setFlag(Notification.FLAG_AUTO_CANCEL, true);
				
		NotificationTextStyle textStyle = new NotificationTextStyle(0);
		textStyle.bigText = NotificationBuilder.limitLength(data.subTitle);
		b.setStyle(textStyle); // apply style to builder		
		
		// Lights are always included. Sound and vibration are added only when both the alarm and
		// the stored settings allow them.
		int defaults = Notification.DEFAULT_LIGHTS;

		if (data.soundEnabled && NotificationSettings.isSoundEnabled(m_context))
		{
			// "default" selects the system sound. Any other name is looked up as a raw resource
			// and passed as an android.resource URI built from the package name and resource id.
			if(data.soundfileName.equals("default"))
			{
				 defaults = (defaults | Notification.DEFAULT_SOUND);
			}
			else
			{
				int soundResId = r.getIdentifier(data.soundfileName, "raw", packageName);
				Uri soundUri = Uri.parse(StringUtils.concat("android.resource://", packageName, "/").append(soundResId).toString());
				b.setSound(soundUri);
			}
		}
		
		if (NotificationSettings.isVibrationEnabled(m_context))
		{
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		
		b.setDefaults(defaults);  
		
		// Every local notification shares NOTIFICATION_ID, so a new one replaces the one currently
		// shown rather than stacking.
		manager.notify(LocalNotificationManager.NOTIFICATION_ID, b.build());
	}	
}
