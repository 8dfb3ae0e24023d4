// Stand-in for Google Analytics for Firebase's configuration: values from ConfigKeys.
package app.analytics;

public class MeasurementConfig {
    public Object configStore;
    public String instanceId;
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean getFlag(String packageName, ConfigEntry key) {
        return Boolean.TRUE.equals(key.get(null));
    }

    public long getLong(String packageName, ConfigEntry key) {
        return (Long) key.get(null);
    }
}
