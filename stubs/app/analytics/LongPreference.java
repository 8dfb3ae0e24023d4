// Stand-in for Google Analytics for Firebase's stored number.
package app.analytics;

public class LongPreference {
    private volatile long m_value;

    public long get() {
        return m_value;
    }

    public void set(long value) {
        m_value = value;
    }
}
