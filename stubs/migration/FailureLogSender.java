// Stand-in for Helpshift's migration failure-log sender: its state and address.
package migration;

import android.content.SharedPreferences;
import app.analytics.NetworkClient;
import device.DeviceInfo;
import java.util.concurrent.atomic.AtomicBoolean;
import platform.PlatformConfig;

/**
 * buildUrl appends a fixed path to the client's base URL; syncInProgress starts false.
 */
public class FailureLogSender {
    public static final AtomicBoolean syncInProgress = new AtomicBoolean();
    public SharedPreferences prefs;
    public PlatformConfig platformConfig;
    public DeviceInfo deviceInfo;
    public NetworkClient client;

    public static String buildUrl(FailureLogSender sender) {
        return sender.client.baseUrl + "/events/v1/migration-failure-logs";
    }
}
