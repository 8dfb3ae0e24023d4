/*
 * Runs as a two-argument coroutine lambda over a scope. create makes a new instance bound to the
 * same holder for each run, and invoke calls create and then runs the body at once with Unit. The
 * body clears every key in one synchronous write.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that wipes every key in the holder's preferences file; it never suspends.
 */
public final class ClearPreferencesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferencesHolder preferences;

    public ClearPreferencesAction(PreferencesHolder preferencesHolder, Continuation continuation) {
        super(2, continuation);
        this.preferences = preferencesHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, so the same lambda can be started more than once.
        return new ClearPreferencesAction(this.preferences, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope; any other type throws ClassCastException.
        return ((ClearPreferencesAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result is a failure, its exception is rethrown before any preference is
        // changed.
        ResultKt.throwOnFailure(obj);
        // commit writes synchronously and returns a success flag, which is thrown away, so a
        // failed write is not reported.
        this.preferences.sharedPreferences.edit().clear().commit();
        return Unit.INSTANCE;
    }
}
