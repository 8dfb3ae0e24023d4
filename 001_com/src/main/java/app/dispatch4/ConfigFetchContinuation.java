/*
 * Holds the state of a suspended fetcher.d call between resumptions: the value it resumed with,
 * saved locals, a saved Mutex and the label recording where to continue.
 */
package app.dispatch4;

import app.dispatch4.e_2;

public final class ConfigFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public Object savedState;
    public kotlinx.coroutines.sync.Mutex savedLock;
    public int label;
    public final e_2 fetcher;

    public ConfigFetchContinuation(e_2 fetcher, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit so the resumed call continues from the saved state.
        this.label = this.label | Integer.MIN_VALUE;
        // Re-enters d with this same object, so d reads label and the saved fields instead of
        // starting from the beginning.
        return this.fetcher.d(this);
    }
}
