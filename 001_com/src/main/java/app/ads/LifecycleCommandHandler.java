/*
 * Handles a command map by checking for the keys start, stop and cancel in that order and acting
 * only on the first one found. start and stop raise or lower the counter l on the state from
 * context.b(); cancel sets flag k and launches a gy0 on state.c. Every matched branch then calls
 * d(); a map with none of the keys changes nothing. Priority is fixed at 8 and the handler always
 * reports ready.
 */
package app.ads;

import ads_mobile_sdk.cy0;
import ads_mobile_sdk.gy0;
import ads_mobile_sdk.ry0;

import java.util.Map;

public final class LifecycleCommandHandler implements AdHandler {
    @Override
    public final int getPriority() {
        return 8;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final Object handle(cy0 context, Map map, kotlin.coroutines.Continuation continuation) {
        String startKey = "start";
        // A map holding both start and stop applies only start.
        if (map.keySet().contains(startKey)) {
            ry0 state = context.b();
            state.l.incrementAndGet();
            state.d();
            return kotlin.Unit.INSTANCE;
        }
        if (map.keySet().contains("stop")) {
            ry0 state = context.b();
            state.l.decrementAndGet();
            state.d();
            return kotlin.Unit.INSTANCE;
        }
        if (map.keySet().contains("cancel")) {
            ry0 state = context.b();
            state.k.set(true);
            kotlinx.coroutines.BuildersKt.launch(state.c, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new gy0(state, null, 1));
            state.d();
        }
        return kotlin.Unit.INSTANCE;
    }
}
