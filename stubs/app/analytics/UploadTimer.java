// Stand-in for Google Analytics for Firebase's upload timer: when it was first set.
package app.analytics;

public class UploadTimer {
    private volatile long m_value;

    public long getValue() {
        return m_value;
    }

    public void setValue(long value) {
        m_value = value;
    }
}
