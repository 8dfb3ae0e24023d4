// Stand-in for Google Analytics for Firebase's session state.
package app.analytics;

import java.util.ArrayList;
import java.util.List;

public class SessionState extends WorkerPart {
    public SessionController controller;
    public EventInterceptor eventInterceptor;
    public Boolean measurementEnabled;
    private final List<Object> m_pendingTriggers = new ArrayList<>();

    public List<Object> getPendingTriggers() {
        return m_pendingTriggers;
    }

    public void processTriggers() {
        m_pendingTriggers.clear();
    }

    public void setMeasurementEnabled(Boolean enabled, boolean fromApp) {
        measurementEnabled = enabled;
    }
}
