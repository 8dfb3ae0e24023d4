// Stand-in for Google Analytics for Firebase's flag list (under the name the code uses): all flags.
package app.analytics;

import java.util.Collections;
import java.util.List;

public final class ConfigKeys {
    public static final List<Object> all = Collections.emptyList();

    private ConfigKeys() {
    }
}
