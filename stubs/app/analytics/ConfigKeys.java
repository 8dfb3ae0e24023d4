// Stand-in for Google Analytics for Firebase's flag list (under the name the code uses): all flags,
// and the configuration keys with their defaults.
package app.analytics;

import java.util.Collections;
import java.util.List;

public final class ConfigKeys {
    public static final List<Object> all = Collections.emptyList();
    public static final ConfigEntry RECONNECT_DELAY = new ConfigEntry(60000L);
    public static final ConfigEntry UPLOAD_DELAY = new ConfigEntry(5000L);
    public static final ConfigEntry TRIGGER_URI_MAX_AGE = new ConfigEntry(1209600000L);
    public static final ConfigEntry SGTM_UPLOAD_ENABLED = new ConfigEntry(false);
    public static final ConfigEntry UPLOAD_MIN_LATENCY = new ConfigEntry(5000L);

    private ConfigKeys() {
    }
}
