// Stand-in for Firebase Performance's transport manager, under the name that the code uses: where
// the real one sends each stopped trace to Firebase, this one keeps it, so that a run can read the
// traces back with their metrics and attributes.
package uf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public static final f_2 s = new f_2();

    private final List<Trace> traces = new ArrayList<>();

    private f_2() {
    }

    public synchronized void log(Trace trace) {
        traces.add(trace);
    }

    /** Takes a metric that only unreached branches of jobs.BackgroundTask hand on. */
    public void d(wf.f0_2 metric, wf.l_2 appState) {
    }

    public synchronized List<Trace> traces() {
        return new ArrayList<>(traces);
    }
}
