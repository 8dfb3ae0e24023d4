// Stand-in for the Moloco SDK's event service: sendBatch is the suspend call that
// EventBatchContinuation resumes. The ad network's event upload is not rebuilt; it ends at once.
package com.moloco.sdk.internal.services.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class EventService {
    public Object sendBatch(long timestamp, Object events, Object url, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
