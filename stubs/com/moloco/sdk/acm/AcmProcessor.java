// Stand-in for the Moloco SDK's metrics processor: process is the suspend call that AcmContinuation
// resumes. The ad network's metrics are not rebuilt; it ends at once.
package com.moloco.sdk.acm;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class AcmProcessor {
    public Object process(Object event, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
