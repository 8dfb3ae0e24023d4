package com.moloco.sdk.internal.error.crash;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Installs the crash handler as the default uncaught exception handler once,
 * remembering the handler that was in place before.
 */
public final class CrashHandlerInstallJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CrashReporter reporter;

    public CrashHandlerInstallJob(CrashReporter reporter, Continuation continuation) {
        // Arity 2 matches Function2: a coroutine scope and a continuation.
        super(2, continuation);
        this.reporter = reporter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CrashHandlerInstallJob(this.reporter, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance for each call, so several invocations share no state.
        return ((CrashHandlerInstallJob) create(
                (CoroutineScope) p1, (Continuation) p2)
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons a0 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CrashReporter reporter = this.reporter;
        // Returns early once a previous handler has been recorded or ours is already installed,
        // so repeated runs do not wrap the handler again.
        if (reporter.previousHandler != null
                || Thread.getDefaultUncaughtExceptionHandler() instanceof CrashExceptionHandler) return Unit.INSTANCE;

        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Recorded before ours is installed, so the stored value is the handler ours replaces.
        reporter.previousHandler = previous;
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(reporter));
        return Unit.INSTANCE;
    }
}
