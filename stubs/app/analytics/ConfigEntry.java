// Stand-in for a Google Analytics for Firebase configuration key: its default value.
package app.analytics;

public class ConfigEntry {
    private final Object m_defaultValue;

    public ConfigEntry(Object defaultValue) {
        m_defaultValue = defaultValue;
    }

    public Object get(Object override) {
        return override != null ? override : m_defaultValue;
    }
}
