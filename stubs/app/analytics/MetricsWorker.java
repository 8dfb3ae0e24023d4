// Stand-in for Google Analytics for Firebase's engagement flusher.
package app.analytics;

public class MetricsWorker {
    public volatile int flushes;

    public void flush() {
        flushes++;
    }
}
