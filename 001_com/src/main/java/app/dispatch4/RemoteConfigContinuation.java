package app.dispatch4;

import app.dispatch4.t_2;

/**
 * Suspension frame for t_2.c. Only the result and label are kept between suspensions; no other
 * state is saved.
 */
public final class RemoteConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final t_2 repository;

    public RemoteConfigContinuation(t_2 repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit so the resumed call continues from the saved state.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.c(null, this);
    }
}
