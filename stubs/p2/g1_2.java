// Stand-in for androidx.core's ServiceCompat start helper for API 29 to 33, under the name the code
// uses.
package p2;

import android.app.Notification;
import android.app.Service;

public final class g1_2 {
    private g1_2() {}

    public static void a(Service service, int id, Notification notification, int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }
}
