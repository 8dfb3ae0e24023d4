// Stand-in for Google Analytics for Firebase's consent settings, kept in preferences.
package app.analytics;

import android.content.SharedPreferences;
import android.util.SparseArray;

public class ConsentSettings extends WorkerPart {
    public SharedPreferences preferences;
    public final LongPreference sessionId = new LongPreference();
    public long sessionTimeout = 1800000L;
    public long lastActivity;
    private final SparseArray<Long> m_triggerTimestamps = new SparseArray<>();
    private final ConsentState m_consent = new ConsentState();

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public SparseArray<Long> getTriggerTimestamps() {
        return m_triggerTimestamps;
    }

    public ConsentState getConsent() {
        return m_consent;
    }

    public boolean isSessionExpired(long now) {
        return now - lastActivity > sessionTimeout;
    }
}
