// Stand-in for Google Analytics for Firebase's session manager.
package app.analytics;

import media.MetricsTracker;

public class SessionManager extends WorkerPart {
    public boolean inBackground;
    public MetricsTracker metrics;
}
