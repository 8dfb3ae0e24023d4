// Stand-in for the Moloco SDK's provider of its shared metrics recorder.
package com.moloco.sdk.acm.recorder;

public final class RecorderProvider {
    private static final MetricsRecorder INSTANCE = new MetricsRecorder();

    private RecorderProvider() {
    }

    public static MetricsRecorder getInstance() {
        return INSTANCE;
    }
}
