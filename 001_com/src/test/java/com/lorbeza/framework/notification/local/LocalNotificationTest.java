/*
 * Drives local notifications through LocalNotificationManager on a started GameActivity and checks
 * what reaches Android's alarm and notification services. Scheduling adds alarms and writes alarm
 * ids to NotificationBackupManager, and cancelling removes both. fireAll fires every pending alarm
 * and then drains the main looper, so the receiver's posting work has run before the assertions.
 * The checks cover the posted notification's fields, the tap intent back into the game, how the
 * sound, vibration and enabled settings change a fired alarm, and channel creation and deletion.
 */
package com.lorbeza.framework.notification.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.lorbeza.dragons.R;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Local notifications as the engine schedules them, from the program's start; the alarms fire as the system would. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    /**
     * The running game activity, used both as the Context for system services and for the backup
     * lookups.
     */
    private GameActivity m_activity;
    private LocalNotificationManager m_manager;

    @Before
    public void startTheProgram() {
        // Starts the program the way the engine does, so every test begins from an already running
        // GameActivity.
        m_activity = GameStarter.start().get();
        m_manager = new LocalNotificationManager();
    }

    /**
     * Robolectric's shadow over the real AlarmManager, which lets the test list and fire the
     * alarms that were scheduled.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) m_activity.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) m_activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Fires each alarm that is scheduled when this is called, then idles the main looper so
     * anything posted during delivery has run before the test reads the results.
     */
    private void fireAll() {
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            alarms().fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The alarm ids currently saved by NotificationBackupManager, as strings.
     */
    private List<String> backup() {
        return NotificationBackupManager.getAlarmIdsInBackup(m_activity);
    }

    /**
     * Shows that a delay of 60 becomes a trigger time 60_000 ms from now and a repeat of 3600
     * becomes a 3_600_000 ms interval, so both are given in seconds.
     */
    @Test
    public void notificationsAreScheduledAsAlarmsAndCancelled() {
        long now = System.currentTimeMillis();
        m_manager.scheduleNotification("Eggs", "Your eggs hatched", "Eggs!", 7, true, "default", "default_channel", 60, 0);
        m_manager.scheduleNotification("Gold", "Collect your gold", "Gold!", 8, false, "", "default_channel", 120, 3600);

        List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(2, scheduled.size());
        for (ScheduledAlarm alarm : scheduled) {
            assertEquals(AlarmManager.RTC, alarm.getType());
        }
        // The scheduled list is not assumed to keep call order, so the one-shot alarm is told
        // apart by its zero interval.
        ScheduledAlarm oneShot = scheduled.get(0).getIntervalMs() == 0 ? scheduled.get(0) : scheduled.get(1);
        ScheduledAlarm repeating = scheduled.get(0) == oneShot ? scheduled.get(1) : scheduled.get(0);
        // Trigger time is compared within one second of now plus 60_000 ms to allow for time spent
        // between reading the clock and scheduling.
        assertTrue(Math.abs(oneShot.getTriggerAtMs() - (now + 60_000)) < 1000);
        assertEquals(3_600_000, repeating.getIntervalMs());
        assertTrue(backup().containsAll(List.of("7", "8")));

        // With 2, only id 8 (the repeating alarm) is removed, from both the backup and the alarm
        // list; id 7 and its zero-interval alarm stay.
        m_manager.cancelAllNotifications(2);
        assertEquals(List.of("7"), backup());
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(0, alarms().getScheduledAlarms().get(0).getIntervalMs());

        // With 1, nothing changes here: id 7 is still in the backup.
        m_manager.cancelAllNotifications(1);
        assertEquals(List.of("7"), backup());

        // With 0, every remaining id and alarm is cleared.
        m_manager.cancelAllNotifications(0);
        assertTrue(backup().isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void firedAlarmPostsTheNotificationThatOpensTheGame() throws Exception {
        // An empty first argument still produces a notification, with the fixed title asserted
        // below in place of the empty one.
        m_manager.scheduleNotification("", "Your eggs hatched", "Eggs!", 7, true, "default", "default_channel", 60, 0);
        fireAll();

        // Every local notification is posted under the single id
        // LocalNotificationManager.NOTIFICATION_ID, so a later one replaces an earlier one.
        Notification posted = shadowOf(notifications()).getNotification(LocalNotificationManager.NOTIFICATION_ID);
        assertEquals("Dragons", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your eggs hatched", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Your eggs hatched", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.mipmap.ic_notif_bar, posted.getSmallIcon().getResId());
        assertEquals("default_channel", posted.getChannelId());
        // With sound and vibration left on, the notification takes the lights, sound and vibrate
        // defaults together.
        assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, posted.defaults);
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // The tap intent targets GameActivity, carries the LocalNotification flag and the content
        // text, so the game can tell that it was opened from a notification.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(GameActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("LocalNotification", false));
        assertEquals("Your eggs hatched", open.getStringExtra("content"));
        // The tap reaches the running game's onNewIntent rather than a second game.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(open.getComponent(), 0).launchMode);
        // A one-shot alarm leaves the backup once it has fired.
        assertTrue(backup().isEmpty());
    }

    /**
     * Sound and vibration are turned off before scheduling; the asserts show the settings apply
     * when the alarm fires, leaving only DEFAULT_LIGHTS and no sound.
     */
    @Test
    public void settingsDecideWhatAFiredAlarmDoesAndARepeatingOneStaysInTheBackup() {
        m_manager.setSoundEnabled(false);
        m_manager.setVibrationEnabled(false);
        m_manager.scheduleNotification("Eggs", "Hatched", "", 7, true, "default", "none", 60, 0);
        fireAll();
        Notification quiet = shadowOf(notifications()).getNotification(LocalNotificationManager.NOTIFICATION_ID);
        assertEquals(Notification.DEFAULT_LIGHTS, quiet.defaults);
        assertNull(quiet.sound);
        // An unknown channel falls back to the default one.
        assertEquals(NotificationSettings.DEFAULT_CHANNEL_ID, quiet.getChannelId());

        // Clears notifications posted earlier so the size check after the next fire counts only
        // new ones.
        notifications().cancelAll();
        m_manager.setNotificationEnabled(false);
        // A delay of -30 puts the first fire time in the past, and a repeat of 3600 makes the
        // alarm repeating.
        m_manager.scheduleNotification("Gold", "Collect", "", 8, true, "coins", "default_channel", -30, 3600);
        long firstFire = NotificationBackupManager.getNotificationFromBackup(m_activity, "8").fireTime;
        fireAll();
        assertEquals(0, shadowOf(notifications()).size());
        NotificationData kept = NotificationBackupManager.getNotificationFromBackup(m_activity, "8");
        // With notifications disabled, a fired repeating alarm posts nothing but stays in the
        // backup, its fire time moved on by exactly one interval (3600 s = 3_600_000 ms) and its
        // sound name kept.
        assertEquals(firstFire + 3_600_000, kept.fireTime);
        assertEquals("coins", kept.soundfileName);
    }

    /**
     * The default channel exists from the start; a created channel gets the given description and
     * is used by notifications that name it.
     */
    @Test
    public void channelsAreCreatedAndDeletedButTheDefaultStays() {
        assertTrue(m_manager.hasNotificationChannel(NotificationSettings.DEFAULT_CHANNEL_ID));
        assertFalse(m_manager.hasNotificationChannel("events"));
        m_manager.setupNotificationChannel("events", "Events", "Event news", NotificationManager.IMPORTANCE_HIGH);
        assertEquals("Event news", notifications().getNotificationChannel("events").getDescription());

        m_manager.scheduleNotification("Event", "Starts now", "", 3, false, "", "events", 10, 0);
        fireAll();
        assertEquals("events", shadowOf(notifications()).getNotification(LocalNotificationManager.NOTIFICATION_ID).getChannelId());

        m_manager.deleteNotificationChannel("events");
        // Deleting the default channel has no effect, as the final assert shows it is still
        // present.
        m_manager.deleteNotificationChannel(NotificationSettings.DEFAULT_CHANNEL_ID);
        assertFalse(m_manager.hasNotificationChannel("events"));
        assertTrue(m_manager.hasNotificationChannel(NotificationSettings.DEFAULT_CHANNEL_ID));
    }
}
