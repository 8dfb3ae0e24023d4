// Stand-in for Google Analytics for Firebase's log and its levels.
package app.analytics;

public class MeasurementLog {
    public final LogLevel warnLog = new LogLevel(android.util.Log.WARN);
    public final LogLevel infoLog = new LogLevel(android.util.Log.INFO);
    public final LogLevel initLog = new LogLevel(android.util.Log.DEBUG);
    public final LogLevel traceLog = new LogLevel(android.util.Log.VERBOSE);
    public final LogLevel timingLog = new LogLevel(android.util.Log.VERBOSE);
}
