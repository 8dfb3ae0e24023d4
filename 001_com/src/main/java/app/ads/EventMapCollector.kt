package app.ads

import ads_mobile_sdk.a2_2
import ads_mobile_sdk.av0
import ads_mobile_sdk.fc1
import ads_mobile_sdk.gc1
import ads_mobile_sdk.n13
import ads_mobile_sdk.zj

import androidx.compose.ui.platform.c_2

import app.concurrency.Launcher
import app.concurrency.TaskScope
import app.coroutines.EmptyContext
import app.coroutines.SuspendContinuation
import app.events.EventContext
import app.results.Done

class EventMapCollector(scope: TaskScope, map: Map<*, *>) : c_2(scope, map), AdResponseHandler {

    // Launches one task per map entry in the held scope
    override fun ignoreAdEvent(av: av0, f0: EventContext, d: SuspendContinuation): Any? {
        // Keys must be Strings, or the cast throws. Done is returned right away without waiting
        // for the launched tasks, and an empty map launches nothing.
        for (entry in (o as Map<*, *>).entries) {
            val key = entry.key as String
            val value = entry.value
            val block = fc1(key, value, null, av, f0)
            val context = EmptyContext.INSTANCE
            val scope = this.b_4 as TaskScope
            Launcher.launch(scope, context, null, zj(block, null), 2)
        }
        return Done.INSTANCE
    }

    override fun handleAdResponse(
        n: n13,
        a2: a2_2,
        f0: EventContext,
        d: SuspendContinuation
    ): Any? {
        // Same per-entry launch as ignoreAdEvent, carrying the response arguments; the method
        // returns before the tasks finish.
        for (entry in (o as Map<*, *>).entries) {
            val key = entry.key as String
            val value = entry.value
            val block = gc1(key, value, null, n, a2, f0)
            val context = EmptyContext.INSTANCE
            val scope = this.b_4 as TaskScope
            Launcher.launch(scope, context, null, zj(block, null), 2)
        }
        return Done.INSTANCE
    }
}
