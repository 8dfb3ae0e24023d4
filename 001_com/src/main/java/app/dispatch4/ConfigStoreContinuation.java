package app.dispatch4;

import app.dispatch4.n_2;

/**
 * Suspension frame for n_2.b. savedStore keeps the store reference across a suspension, and label
 * marks the resume point.
 */
public final class ConfigStoreContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public n_2 savedStore;
    public Object result;
    public int label;
    public final n_2 store;

    public ConfigStoreContinuation(n_2 store, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit so the resumed call continues from the saved state.
        this.label = this.label | Integer.MIN_VALUE;
        return this.store.b(this);
    }
}
