/*
 * Gives every callback a no-op default: onReset does nothing, and the four continuation-taking
 * methods return Unit.INSTANCE at once without suspending.
 */
package app.ads;

import ads_mobile_sdk.n13;

import app.events.EventPayload;

import java.util.Map;

public interface DefaultCallbacks {
    default void onReset() {
    }

    /**
     * An implementer may override any subset; the rest complete immediately with Unit.
     */
    default Object onStart(kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    default Object onMessage(EventPayload payload, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    default Object onEvent(Map<String, Object> map, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    default Object onRequest(n13 request, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
