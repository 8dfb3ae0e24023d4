// Stand-in for Firebase Performance's trace metric builder (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package perf;

public class TraceBuilder {
    public Object build() {
        return new TraceRecord();
    }
}
