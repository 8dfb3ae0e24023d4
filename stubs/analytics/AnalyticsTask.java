// Stand-in for App Center Analytics' session task: kind 0 is the app coming to the foreground,
// which starts a session, kind 2 its going to the background.
package analytics;

import com.microsoft.appcenter.analytics.Analytics;

public final class AnalyticsTask implements Runnable {
    private final Analytics m_analytics;
    private final int m_kind;

    public AnalyticsTask(Analytics analytics, int kind) {
        m_analytics = analytics;
        m_kind = kind;
    }

    @Override
    public void run() {
        synchronized (m_analytics) {
            if (m_kind == 0) {
                m_analytics.sessions++;
                m_analytics.inForeground = true;
            } else {
                m_analytics.inForeground = false;
            }
        }
    }
}
