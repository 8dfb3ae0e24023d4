/*
 * Pairs the given jm.c_2 with a CrashReportingMetrics store that is built on the recorder from
 * RecorderProvider.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.acm.recorder.Recorder;
import com.moloco.sdk.acm.recorder.RecorderProvider;

public final class CrashReporter {

    public final jm.c_2 sink;
    public final CrashReportingMetrics store;

    // Default handler that was in place before ours was installed.
    public Thread.UncaughtExceptionHandler previousHandler;

    public CrashReporter(jm.c_2 sink) {
        Recorder.Companion comp =
                Recorder.Companion;
        comp.getClass();
        // Each reporter builds its own CrashReportingMetrics around whatever recorder
        // RecorderProvider.getInstance returns at construction time.
        MetricsRecorder recorder =
                RecorderProvider.getInstance();
        CrashReportingMetrics store = new CrashReportingMetrics(recorder);
        this.sink = sink;
        this.store = store;
    }
}
