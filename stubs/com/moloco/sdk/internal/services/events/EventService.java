// Stand-in for the Moloco SDK's event service: sendBatch and sendEvent are the suspend calls that
// EventBatchContinuation and EventSendContinuation resume. The ad network's event upload is not
// rebuilt; each ends at once.
package com.moloco.sdk.internal.services.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class EventService {
    public Object sendBatch(long timestamp, Object events, Object url, Continuation continuation) {
        return Unit.INSTANCE;
    }

    public Object sendEvent(long timestamp, Object payload, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
