/*
 * The engine-facing entry point for local notifications, built around the current activity from
 * ActivityManager. Scheduling turns the caller's seconds into absolute millisecond times, fills a
 * NotificationData and hands it to AlarmScheduler. Cancelling goes through the same scheduler. The
 * channel calls and the notification, sound and vibration switches forward to
 * NotificationSettings. The constructor also creates the default notification channel, so it must
 * run while an activity is available.
 */
package com.lorbeza.framework.notification.local;

import android.app.NotificationManager;
import android.content.Context;

import app.ads.StringUtils;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

public class LocalNotificationManager
{
	/**
	 * AlarmReceiver posts every notification under this single id.
	 */
	public static final int NOTIFICATION_ID = 1;
	
	private final NotificationManager m_notificationManager;	
	private final AlarmScheduler m_alarmScheduler;	
	/**
	 * The application's label resource, used as the title when a caller passes an empty one.
	 */
	private final int m_labelID;
	

	public LocalNotificationManager()
	{
		Application.trace("AndroidLocalNotificationManager.<ctor>()");
		
		NotificationManager notificationManager = (NotificationManager) ActivityManager.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

		m_alarmScheduler = new AlarmScheduler(ActivityManager.getActivity());
		NotificationSettings.setupDefaultNotificationChannel(ActivityManager.getActivity());
		
		m_notificationManager = notificationManager;
		m_labelID = ActivityManager.getActivity().getApplicationInfo().labelRes;	
	}
	
	
	// Cancels all pending notifications
	private static final int CANCEL_ALL = 0;
	
	// Cancels all notifications except the first to fire
	private static final int CANCEL_ALL_EXCEPT_FIRST = 1;
	
	// Cancels all repeating notifications
	private static final int CANCEL_ALL_REPEAT = 2; 
	
	/**
	 * Only 0 (all) and 2 (repeating) do anything. 1 and any other value are just logged.
	 */
	public final void cancelAllNotifications(final int flag)
	{
		switch(flag)
		{
		case CANCEL_ALL:
		{
			Application.trace("Canceling all notifications.");			
			m_alarmScheduler.unscheduleAllAlarms();
			break;
		}
		case CANCEL_ALL_REPEAT:
		{
			NotificationData data = null;
			// Repeating alarms are found by walking the backup store. The string ids kept there
			// are parsed back to the int alarm id for cancelling.
			for(String id : NotificationBackupManager.getAlarmIdsInBackup(ActivityManager.getActivity()))
			{
				data = NotificationBackupManager.getNotificationFromBackup(ActivityManager.getActivity(), id);
				if(data.isRepeating())
				{
					cancelNotification(Integer.parseInt(id));
				}
			}			
			break;
		}
		case CANCEL_ALL_EXCEPT_FIRST:
		default:
			Application.trace(StringUtils.concatValue(flag, "Cancel notification flag not supported: "));
			break;
		}
	}
	
	
	public final void cancelNotification(final int alarmId)
	{		
		Application.trace(StringUtils.concatValue(alarmId, "Canceling notification with id: "));
		m_alarmScheduler.unscheduleAlarm(alarmId);
	}
	
	
	public final void deleteNotificationChannel(final String channelId)
	{
		NotificationSettings.deleteNotificationChannel(ActivityManager.getActivity(), channelId);
	}
	
	
	public final boolean hasNotificationChannel(final String channelId)
	{
		return NotificationSettings.hasNotificationChannel(ActivityManager.getActivity(), channelId); 
	}
	
	
	public final void scheduleNotification(final String title, final String subTitle, final String tickerText,
			final int alarmID, final boolean soundEnabled, final String soundfileName, final String channelId, 
			final long fireTime, final long repeatInterval)
	{
		NotificationData data = new NotificationData();
		// title must not be null. An empty title is replaced by the application's label.
		data.title = title.isEmpty() == true? ActivityManager.getActivity().getString(m_labelID): title;
		data.subTitle = subTitle;
		data.ticker = tickerText;
		data.alarmId = alarmID;
		// fireTime is given in seconds from now. For example, 60 at a current time of 1,000,000 ms
		// gives 1,060,000. repeatInterval is also in seconds, and 0 makes a one-shot alarm.
		data.fireTime = System.currentTimeMillis() + (fireTime * 1000);
		data.repeatInterval = repeatInterval * 1000;
		data.soundEnabled = soundEnabled;
		data.soundfileName = soundfileName;
		data.channelId = channelId;
		
		m_alarmScheduler.scheduleNotification(data);
	}
	
	
	public final void setupNotificationChannel(final String id, final String title, final String description, final int importance)
	{
		NotificationSettings.setupNotificationChannel(ActivityManager.getActivity(), id, title, description, importance); 
	}
	
	
	public final void setNotificationEnabled(final boolean enabled)
	{
		NotificationSettings.setNoficationEnabled(ActivityManager.getActivity(), enabled);
	}	
	
	
	public final void setSoundEnabled(final boolean enabled)
	{
		NotificationSettings.setSoundEnabled(ActivityManager.getActivity(), enabled);
	}
	
	
	public final void setVibrationEnabled(final boolean enabled)
	{
		NotificationSettings.setVibrationEnabled(ActivityManager.getActivity(), enabled);
	}		
}
