// Stand-in for androidx.tracing's Trace (under the names the code uses): it begins a trace section, which the caller ends. only unreached branches of app.tasks2.DispatchRunnable use it.
package tracing;

import android.os.Trace;

public final class TraceSectionLogger {
    private TraceSectionLogger() {
    }

    public static void beginSection(String section) {
        Trace.beginSection(section);
    }
}
