// Stand-in for the Moloco SDK's metrics recorder that ConfigInitContinuation holds.
package com.moloco.sdk.acm.recorder;

public class MetricsRecorder {
}
