package com.lorbeza.framework.notification.local;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Implementation class taking care of the private mechanics to schedule an alarm in the system
 */
public class AlarmScheduler {
    public AlarmScheduler(Context context) {
        m_context = context;
    }

    // ---------------------------------------------------------------------------------------------
    /**
     * Schedule an alarm, repeating or not, with the given settings
     *
     * @param data
     *      The notification settings to be scheduled
     */
    public final void scheduleNotification(NotificationData data) {
        PendingIntent intent = createIntentForNotification(data);

        if (data.isRepeating()) {
            // RTC uses wall-clock milliseconds and does not wake the device; a due alarm fires
            // when the device next wakes.
            getAlarmManager().setRepeating(AlarmManager.RTC, data.fireTime, data.repeatInterval, intent);
        } else {
            getAlarmManager().set(AlarmManager.RTC, data.fireTime, intent);
        }

        // The alarm is persisted only after it is handed to AlarmManager. unscheduleAllAlarms()
        // finds alarms only through this backup.
        NotificationBackupManager.persistNotification(m_context, data);
    }

    /**
     * Create the intent that will be started by the AlarmManager when triggering the scheduled
     * notification
     *
     * @param data
     *      The notification setting for which we want to create the intent for
     *
     * @return
     *      The new intent
     */
    private final PendingIntent createIntentForNotification(NotificationData data) {
        Intent intent = new Intent(m_context, AlarmReceiver.class);
        // The action carries the alarm id because the request code is always 0 and extras are
        // ignored when PendingIntents are matched. Without it every alarm would share one
        // PendingIntent and overwrite the others.
        intent.setAction(Integer.toString(data.alarmId));

        // Redundancy here! It would be enough to store the notification ID
        // and fetch the rest as needed from the backup storage
        intent.putExtra(ALARM_TITLE_ATTRIBUTE, data.title);
        intent.putExtra(ALARM_SUBTITLE_ATTRIBUTE, data.subTitle);
        intent.putExtra(ALARM_TICKER_ATTRIBUTE, data.ticker);
        intent.putExtra(ALARM_ID_ATTRIBUTE, data.alarmId);
        intent.putExtra(ALARM_FIRE_TIME_ATTRIBUTE, data.fireTime);
        intent.putExtra(ALARM_REPEAT_INTERVAL_ATTRIBUTE, data.repeatInterval);
        intent.putExtra(ALARM_SOUND_ENABLED_ATTRIBUTE, data.soundEnabled);
        intent.putExtra(ALARM_SOUND_NAME_ATTRIBUTE, data.soundfileName);
        intent.putExtra(ALARM_CHANNEL_ID_ATTRIBUTE, data.channelId);

        // FLAG_IMMUTABLE is added from Android API 23 (Android 6) on
        int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_UPDATE_CURRENT makes scheduling an existing alarm id replace that alarm's extras
        // with this data.
        return PendingIntent.getBroadcast(m_context, 0, intent, pendingIntentFlags);
    }

    // ---------------------------------------------------------------------------------------------
    public boolean unscheduleAlarm(int alarmId) {
        Intent intent = new Intent(m_context, AlarmReceiver.class);
        intent.setAction(Integer.toString(alarmId));

        // Warning!! : this MUST exactly match the attributes that were set in the original intent
        int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        // Only the component, the action and request code 0 need to match. The extras are left off
        // because matching ignores them.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(m_context, 0, intent, pendingIntentFlags);

        // The backup entry is removed before cancelling, so it is gone even when the cancel throws
        // and false is returned.
        NotificationBackupManager.unpersistNotification(m_context, alarmId);

        try {
            getAlarmManager().cancel(pendingIntent);
            return true;
        } catch(Exception e) {
            return false;
        }
    }


    public boolean unscheduleAllAlarms() {
        boolean res = true;
        for(String id : NotificationBackupManager.getAlarmIdsInBackup(m_context)) {
            // The &= keeps cancelling the remaining ids after a failure. A non-numeric id in the
            // backup throws here and stops the loop.
            res &= unscheduleAlarm(Integer.parseInt(id));
        }

        return res;
    }

    // ---------------------------------------------------------------------------------------------
    // Attribute Names
    private final static String ALARM_TITLE_ATTRIBUTE = "ALARM_TITLE";
    private final static String ALARM_SUBTITLE_ATTRIBUTE = "ALARM_SUBTITLE";
    private final static String ALARM_TICKER_ATTRIBUTE = "ALARM_TICKER";
    private final static String ALARM_ID_ATTRIBUTE = "ALARM_ID";
    private final static String ALARM_FIRE_TIME_ATTRIBUTE = "ALARM_FIRE_TIME";
    private final static String ALARM_REPEAT_INTERVAL_ATTRIBUTE = "ALARM_REPEAT_INTERVAL";
    private final static String ALARM_SOUND_ENABLED_ATTRIBUTE = "ALARM_SOUND_ENABLED";
    private final static String ALARM_SOUND_NAME_ATTRIBUTE = "ALARM_SOUND_NAME";
    private final static String ALARM_CHANNEL_ID_ATTRIBUTE = "ALARM_CHANNEL_ID";

    // ---------------------------------------------------------------------------------------------
    private final Context m_context;

    private AlarmManager getAlarmManager() {
        return (AlarmManager) m_context.getSystemService(Context.ALARM_SERVICE);
    }

}
