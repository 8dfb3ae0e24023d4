package channels;

import android.app.NotificationChannel;

/**
 * Builds the channels that NotificationSettings creates (API 26 and above). The local notifications
 * ask for lights always and for vibration while it is on, which a channel decides from API 26 on.
 */
public final class NotificationChannelFactory
{
	private NotificationChannelFactory()
	{
	}
	
	public static NotificationChannel create(final int importance, final String id, final String title)
	{
		return new NotificationChannel(id, title, importance);
	}
	
	public static void configure(final NotificationChannel channel)
	{
		channel.enableLights(true);
	}
	
	public static void apply(final NotificationChannel channel)
	{
		channel.enableVibration(true);
	}
}
