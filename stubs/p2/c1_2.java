// Stand-in for androidx.core's NotificationManagerCompat under the name the code uses: b is the
// platform's manager.
package p2;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class c1_2 {
    public final NotificationManager b;

    public c1_2(Context context) {
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Posts the notification under the tag (may be null) and id. */
    public void a(String tag, int id, Notification notification) {
        b.notify(tag, id, notification);
    }
}
