/*
 * Kotlin suspend lambda that only completes: each invoke builds a fresh instance and runs it with
 * Unit.
 */
package app.ui.theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SuspendResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public SuspendResultLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new arity-2 instance is made per call; the value argument is ignored.
        return new SuspendResultLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // The receiver is cast to l1.w_2, so any other type throws ClassCastException before the
        // body runs.
        SuspendResultLambda suspendResultLambda = (SuspendResultLambda) create((l1.w_2) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        suspendResultLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the result carries a failure; otherwise the lambda finishes
        // with Unit without suspending.
        kotlin.ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
