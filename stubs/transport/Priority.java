// Stand-in for Google's transport priority (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package transport;

public enum Priority {
    DEFAULT,
    HIGHEST
}
