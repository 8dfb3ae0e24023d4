/*
 * Keeps SdkInitService.initialize's state while it is suspended: the mediation info, a metric
 * event, the service, a string in L$1 and the resume label.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.MetricEvent;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediationInitContinuation extends ContinuationImpl {

    public MediationInfo mediationInfo;
    public MetricEvent recorder;
    public SdkInitService service;
    public String L$1;
    public final SdkInitService this$0;
    public int label;
    public Object result;

    public MediationInitContinuation(SdkInitService sdkInitService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sdkInitService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption, so initialize continues with this continuation's saved
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initialize(null, null, null, this);
    }
}
