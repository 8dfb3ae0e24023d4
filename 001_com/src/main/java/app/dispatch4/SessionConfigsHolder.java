/*
 * Suspend lambda that returns the k_2 configs it was constructed with. invoke builds a new
 * instance through create and runs it straight away.
 */
package app.dispatch4;

import kotlin.Unit;

import app.dispatch4.k_2;

public final class SessionConfigsHolder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The value passed in is ignored and this.configs is copied instead, so invoke's first
        // argument only needs to survive the k_2 cast.
        return new SessionConfigsHolder(this.configs, completion);
    }

    @Override
    public final Object invoke(Object configs, Object completion) {
        return ((SessionConfigsHolder) create((k_2) configs, (kotlin.coroutines.Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // Returns the captured configs without suspending, after rethrowing any failure in the
        // resume value.
        return this.configs;
    }

    public SessionConfigsHolder(k_2 configs, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.configs = configs;
    }

    public final k_2 configs;
}
