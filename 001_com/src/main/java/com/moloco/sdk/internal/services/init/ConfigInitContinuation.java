/*
 * Keeps SdkInitService.loadConfig's state across suspension: the metric logger factory and metrics
 * recorder survive, and label holds the step to resume.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.MetricLoggerFactory;
import com.moloco.sdk.acm.recorder.MetricsRecorder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigInitContinuation extends ContinuationImpl {
    public MetricLoggerFactory metricLoggerFactory;
    public final SdkInitService this$0;
    public int label;
    public Object result;

    public MetricsRecorder metricsRecorder;

    public ConfigInitContinuation(SdkInitService sdkInitService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sdkInitService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the coroutine convention, the sign bit tells loadConfig it is resuming this
        // continuation, not starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadConfig(null, null, this);
    }
}
