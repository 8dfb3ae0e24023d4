// Stand-in for androidx.core's NotificationManagerCompat check under the name the code uses: a
// tells whether the app may post notifications.
package p2;

import android.app.NotificationManager;

public final class v0_2 {
    private v0_2() {
    }

    public static boolean a(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
