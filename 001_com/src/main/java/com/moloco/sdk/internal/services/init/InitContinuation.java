/*
 * Keeps InitService.requestInit's locals across suspensions: the init service, device info
 * service, SDK config service, metrics recorder and factory, and two untyped slots L$1 and L$2.
 * label records the resume point.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.MetricLoggerFactory;
import com.moloco.sdk.acm.recorder.MetricsRecorder;

import com.moloco.sdk.internal.services.DeviceInfoService;
import com.moloco.sdk.internal.services.SdkConfigService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitContinuation extends ContinuationImpl {
    public InitService configProvider;
    public DeviceInfoService deviceInfoService;
    public MetricsRecorder metricsRecorder;
    public MetricLoggerFactory metricLoggerFactory;
    public final InitService this$0;

    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public SdkConfigService sdkConfigService;

    public InitContinuation(InitService initService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = initService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the sign bit makes requestInit resume from label using the stored fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestInit(null, null, null, this);
    }
}
