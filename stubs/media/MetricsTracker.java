// Stand-in for Google Analytics for Firebase's engagement tracker.
package media;

public class MetricsTracker {
    public Object worker;
    public long recordedMs;

    public void record(long elapsedMs, boolean force, boolean fromBackground) {
        recordedMs += elapsedMs;
    }
}
