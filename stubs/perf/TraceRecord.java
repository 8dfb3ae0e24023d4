// Stand-in for Firebase Performance's trace metric (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package perf;

public class TraceRecord {
}
