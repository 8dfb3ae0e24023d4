// Stand-in for androidx.core's NotificationCompat.BigTextStyle, under the name and with the members
// that the code uses; NotificationBuilder.build() turns it into Notification.BigTextStyle.
package notifications;

public class NotificationTextStyle {
    public CharSequence bigText;

    // The code only passes 0; the style has no other kind.
    public NotificationTextStyle(int kind) {
    }
}
