// Stand-in for Firebase Performance's application state (in the package that the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package perf;

public enum ApplicationProcessState {
    FOREGROUND_BACKGROUND
}
