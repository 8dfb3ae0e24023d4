// Stand-in for the Facebook SDK's OnDeviceProcessingManager (under the names the code uses): there
// is no Facebook app on this device to process events, so it is never enabled.
package app.ondevice;

import java.util.Collections;
import java.util.Set;

public final class OnDeviceProcessor {
    public static final OnDeviceProcessor INSTANCE = new OnDeviceProcessor();
    public static final Set<String> allowedEvents = Collections.emptySet();

    public static boolean isEnabled() {
        return false;
    }
}
