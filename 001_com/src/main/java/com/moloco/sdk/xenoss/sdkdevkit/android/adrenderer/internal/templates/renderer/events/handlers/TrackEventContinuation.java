/*
 * Runs a single tracking call as a coroutine body: the lambda captures a BootResponseHandler and
 * an event URL, and when started it passes that URL to the handler's tracker and finishes with
 * Unit. It has no suspension point, so one invokeSuspend call completes the whole body.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class TrackEventContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BootResponseHandler handler;
    public final String eventUrl;

    public TrackEventContinuation(BootResponseHandler bootResponseHandler, String str, Continuation continuation) {
        super(2, continuation);
        this.handler = bootResponseHandler;
        this.eventUrl = str;
    }

    /**
     * Returns a fresh instance bound to the given continuation, with the same handler and URL; the
     * first argument is ignored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackEventContinuation(this.handler, this.eventUrl, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so any other type throws ClassCastException
        // before tracking runs.
        return ((TrackEventContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the value resumed with is a failed Result, so track is not
        // reached in that case.
        ResultKt.throwOnFailure(obj);
        this.handler.tracker.track(this.eventUrl);
        return Unit.INSTANCE;
    }
}
