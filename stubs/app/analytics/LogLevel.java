// Stand-in for a level of Google Analytics for Firebase's log: lines go to the Android log under the tag FA.
package app.analytics;

import android.util.Log;

public class LogLevel {
    private final int m_priority;

    public LogLevel(int priority) {
        m_priority = priority;
    }

    public void log(String message) {
        Log.println(m_priority, "FA", message);
    }

    public void logWithArg(Object arg, String message) {
        log(message + ": " + arg);
    }

    public void logLabeled(Object value, String label) {
        log(label + ", " + value);
    }

    public void logFields(String message, Object first, Object second) {
        log(message + ", " + first + ", " + second);
    }
}
