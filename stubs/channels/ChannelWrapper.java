// Stand-in for Airship's notification channel description.
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Turns an id and name into a default-importance platform channel.
 */
public class ChannelWrapper {
    public final String id;
    public final CharSequence name;

    public ChannelWrapper(String id, CharSequence name) {
        this.id = id;
        this.name = name;
    }

    public NotificationChannel toNotificationChannel() {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
