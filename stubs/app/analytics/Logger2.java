// Stand-in for Google Analytics for Firebase's log as the service side names its levels.
package app.analytics;

public class Logger2 {
    public final LogLevel errorLogger = new LogLevel(android.util.Log.ERROR);
    public final LogLevel warnLogger = new LogLevel(android.util.Log.WARN);
    public final LogLevel infoLogger = new LogLevel(android.util.Log.INFO);
    public final LogLevel debugLogger = new LogLevel(android.util.Log.DEBUG);
}
