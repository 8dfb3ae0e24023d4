/*
 * Keeps EventService.sendEvent's state while it is suspended: the service, three RecordBuilder
 * requests, the EventPayload and a long in J$0 are held across suspension points, with label as
 * the resume step.
 */
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.RecordBuilder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.misc.EventPayload;

public final class EventSendContinuation extends ContinuationImpl {
    public EventService eventCollector;
    public RecordBuilder eventRequest13;
    public RecordBuilder eventRequest16;
    public RecordBuilder eventRequest5;
    public EventPayload payload;
    public int label;
    public Object result;

    public final EventService this$0;

    public long J$0;

    public EventSendContinuation(EventService eventService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = eventService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption, so sendEvent goes on from label with the saved
        // fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendEvent(0L, null, this);
    }
}
