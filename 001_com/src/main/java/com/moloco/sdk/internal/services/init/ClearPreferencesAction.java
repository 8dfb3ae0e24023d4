package com.moloco.sdk.internal.services.init;

import en.Unit;

import go.CoroutineScope;

import jn.Continuation;

import kn.CoroutineSingletons;

import ln.SuspendLambda;

import tn.Function2;

/**
 * Coroutine body that wipes every key in the callback's preferences file; it never suspends.
 */
public final class ClearPreferencesAction extends SuspendLambda implements Function2 {
    public final SessionStatusCallback preferences;

    public ClearPreferencesAction(SessionStatusCallback sessionStatusCallback, Continuation continuation) {
        super(2, continuation);
        this.preferences = sessionStatusCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own fresh frame.
        return new ClearPreferencesAction(this.preferences, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearPreferencesAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        wn.a_2.H(obj);
        // commit() writes synchronously, so the clear is stored before this coroutine completes.
        this.preferences.sharedPreferences.edit().clear().commit();
        return Unit.INSTANCE;
    }
}
