// Stand-in for Firebase Performance's settings cache on the device: g(key, value) keeps a setting,
// which a run reads back with get.
package mf;

import java.util.HashMap;
import java.util.Map;

public class DeviceCacheManager {
    private final Map<String, Boolean> values = new HashMap<>();

    public synchronized void g(String key, boolean value) {
        values.put(key, value);
    }

    public synchronized Boolean get(String key) {
        return values.get(key);
    }
}
