// androidx.core's NotificationManagerCompat (p2.c1_2) under the other name the code uses: manager
// is the platform's.
package notifications;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerWrapper extends p2.c1_2 {
    public final NotificationManager manager;

    public NotificationManagerWrapper(Context context) {
        super(context);
        manager = b;
    }
}
