// Stand-in for Firebase Performance's application state (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package perf;

public enum TraceTrigger {
    FOREGROUND_BACKGROUND
}
