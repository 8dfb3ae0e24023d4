// Stand-in for Firebase Performance's app start trace: i and j are two of its timers; b_4 (its
// transport) is only used by an unreached branch of app.tasks2.DispatchRunnable.
package com.google.firebase.perf.metrics;

import perf.ApplicationProcessState;
import perf.TraceRecord;

public class AppStartTrace {
    public Object i;
    public Object j;
    public final Sender b_4 = new Sender();

    public static final class Sender {
        public void c(TraceRecord record, ApplicationProcessState appState) {
        }
    }
}
