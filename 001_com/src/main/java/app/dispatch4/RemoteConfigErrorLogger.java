/*
 * Suspend lambda that logs a remote config fetch failure under the FirebaseSessions tag and
 * returns Unit. invoke builds a fresh instance through create, stores the first argument as the
 * message, and then runs the body at once.
 */
package app.dispatch4;

import android.util.Log;

import kotlin.Unit;

public final class RemoteConfigErrorLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // A new instance for each call keeps errorMessage separate per invocation, and arity 2
        // matches Function2.
        RemoteConfigErrorLogger instance = new RemoteConfigErrorLogger(2, completion);
        instance.errorMessage = value;
        return instance;
    }

    public RemoteConfigErrorLogger(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    public Object errorMessage;

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // The first argument is cast to String, so any other type throws ClassCastException before
        // anything is logged.
        return ((RemoteConfigErrorLogger) create((String) arg0, (kotlin.coroutines.Continuation) arg1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure carried in the resume value before the log line is written.
        kotlin.ResultKt.throwOnFailure($result);
        Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + ((String) this.errorMessage));
        return Unit.INSTANCE;
    }
}
