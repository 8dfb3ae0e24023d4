// androidx.core's NotificationManagerCompat check (p2.v0_2) under the other name the code uses.
package notifications;

import android.app.NotificationManager;

public final class NotificationPermission {
    private NotificationPermission() {
    }

    public static boolean areNotificationsEnabled(NotificationManager manager) {
        return p2.v0_2.a(manager);
    }
}
