/*
 * Keeps the suspended state of EventService.sendBatch: baseURLWithPath survives suspension and
 * label marks the resume point.
 */
package com.moloco.sdk.internal.services.events;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventBatchContinuation extends ContinuationImpl {
    public String baseURLWithPath;
    public Object result;
    public int label;
    public final EventService this$0;

    public EventBatchContinuation(EventService eventService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = eventService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets sendBatch tell that it is being resumed with this
        // continuation, not called anew.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendBatch(0L, null, null, this);
    }
}
