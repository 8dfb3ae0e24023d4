/*
 * Holds the continuation state for a suspending load run by the enclosing MappingLoader. Its
 * fields keep values across suspension points. Resuming stores the result, flags label and calls
 * load again with this same object.
 */
package coroutine;

import continuations.BaseContinuation;

import java.util.Iterator;
import java.util.Map;

import sync.AccessGuard;

public final class SuspendLambdaState extends BaseContinuation {
    public Iterator builder;
    public int label;
    public Object name;
    public Map namesToValues;
    public final MappingLoader this$0;
    public MappingEntry valuesToResources;
    public Map whenMappings;
    public AccessGuard guard;
    public Object result;

    public SuspendLambdaState(MappingLoader loader, BaseContinuation completion) {
        super(completion);
        this.this$0 = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the lower bits keep the resume label that load reads.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
