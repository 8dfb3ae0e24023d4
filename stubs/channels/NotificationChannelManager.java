// Stand-in for Airship's notification channel registry.
package channels;

import android.app.NotificationManager;
import java.util.HashMap;
import java.util.Map;

/**
 * Its registry maps each channel id to the last channel saved.
 */
public class NotificationChannelManager {
    public final NotificationManager notificationManager;
    public final Registry registry = new Registry();

    public NotificationChannelManager(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public static final class Registry {
        public final Map<String, ChannelWrapper> channels = new HashMap<>();

        public void saveChannel(ChannelWrapper channel) {
            channels.put(channel.id, channel);
        }
    }
}
