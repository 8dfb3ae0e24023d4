package com.lorbeza.framework.notification.local;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every scheduled alarm in a private prefs file, one entry per alarm id (as a string) holding
 * the NotificationData's JSON, so that the alarms can be found again after the app is restarted.
 */
public class NotificationBackupManager
{
	private static final String BACKUP_FILE = "NOTIF_BACKUP";
	
	
	private static final SharedPreferences getSharedPreferences(final Context context)
	{
		return context.getSharedPreferences(BACKUP_FILE, Context.MODE_PRIVATE);
	}
	
	
	public static final List<String> getAlarmIdsInBackup(final Context context)
	{
		return new ArrayList<String>(getSharedPreferences(context).getAll().keySet());
	}
	
	
	/**
	 * Returns null when the id is not in the backup or its JSON is malformed.
	 */
	public static final NotificationData getNotificationFromBackup(final Context context, final String alarmId)
	{
		String json = getSharedPreferences(context).getString(alarmId, null);
		NotificationData data = new NotificationData();
		if (json == null || data.initializeWithJson(json) == false)
		{
			return null;
		}
		return data;
	}
	
	
	public static final void persistNotification(final Context context, final NotificationData data)
	{
		getSharedPreferences(context).edit().putString(Integer.toString(data.alarmId), data.toJsonString()).commit();
	}
	
	
	public static final void unpersistNotification(final Context context, final int alarmId)
	{
		getSharedPreferences(context).edit().remove(Integer.toString(alarmId)).commit();
	}
}
