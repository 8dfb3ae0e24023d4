// Stand-in for androidx.core's NotificationCompat.Builder under the name and fields that the
// checkout service uses. It builds through notifications.NotificationBuilder, the same builder under
// the name that the notifications code uses.
package p2;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

import notifications.NotificationBuilder;

public class h0_2 extends NotificationBuilder {
    /** The notification that build fills; the caller sets its small icon here. */
    public final Notification v = notification;
    /** Content text. */
    public CharSequence f;
    /** Large icon, or null. */
    public IconCompat h;
    /** Priority, as NotificationCompat's PRIORITY_* values. */
    public int j;
    /** Whether the notification alerts only the first time it is posted. */
    public boolean w;

    private final Context context;

    public h0_2(Context context, String channelId) {
        super(context, channelId);
        this.context = context;
    }

    public static CharSequence b(CharSequence text) {
        return limitLength(text);
    }

    /** Sets or clears a Notification.FLAG_* bit. */
    public void d(int mask, boolean value) {
        setFlag(mask, value);
    }

    public Notification a() {
        contentText = f;
        setFlag(Notification.FLAG_ONLY_ALERT_ONCE, w);
        Notification built = build();
        built.priority = j;
        Icon largeIcon = h == null ? null : h.toIcon(context);
        if (largeIcon == null) return built;
        return Notification.Builder.recoverBuilder(context, built).setLargeIcon(largeIcon).build();
    }
}
