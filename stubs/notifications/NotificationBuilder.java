// Stand-in for androidx.core's NotificationCompat.Builder, under the name and with the members that
// the code uses. It builds a real android.app.Notification.
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;

public class NotificationBuilder {
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    // Holds what the caller sets directly (icon, when) and what the setters keep (flags, defaults,
    // sound) until build() copies it into the notification.
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;

    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    private NotificationTextStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    public NotificationBuilder setFlag(int mask, boolean value) {
        notification.flags = value ? notification.flags | mask : notification.flags & ~mask;
        return this;
    }

    public NotificationBuilder setStyle(NotificationTextStyle style) {
        this.style = style;
        return this;
    }

    /**
     * Unlike NotificationCompat.Builder, which also sets the default audio stream and notification
     * audio attributes, this stub keeps only the URI.
     */
    public NotificationBuilder setSound(Uri sound) {
        notification.sound = sound;
        return this;
    }

    /**
     * Unlike NotificationCompat.Builder, which also adds FLAG_SHOW_LIGHTS when the defaults
     * include DEFAULT_LIGHTS, this stub only stores the value.
     */
    public NotificationBuilder setDefaults(int defaults) {
        notification.defaults = defaults;
        return this;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon == null ? null : Icon.createWithBitmap(largeIcon));
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        built.defaults = notification.defaults;
        built.sound = notification.sound;
        return built;
    }
}
