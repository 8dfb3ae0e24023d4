package app.ads

import ads_mobile_sdk.a2_2
import ads_mobile_sdk.av0
import ads_mobile_sdk.fc1
import ads_mobile_sdk.gc1
import ads_mobile_sdk.n13
import ads_mobile_sdk.zj

import androidx.compose.ui.platform.c_2

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlin.coroutines.EmptyCoroutineContext
import ub.f0_2 as EventContext

class EventMapCollector(scope: TaskScope, map: Map<*, *>) : c_2(scope, map), AdResponseHandler {

    // Launches one task per map entry in the held scope
    override suspend fun ignoreAdEvent(av: av0, f0: EventContext): Any? {
        // Keys must be Strings, or the cast throws. Unit is returned right away without waiting
        // for the launched tasks, and an empty map launches nothing.
        for (entry in (o as Map<*, *>).entries) {
            val key = entry.key as String
            val value = entry.value
            val block = fc1(key, value, null, av, f0)
            val context = EmptyCoroutineContext
            val scope = this.b_4 as TaskScope
            scope.launch(context, block = zj(block, null))
        }
        return Unit
    }

    override suspend fun handleAdResponse(
        n: n13,
        a2: a2_2,
        f0: EventContext
    ): Any? {
        // Same per-entry launch as ignoreAdEvent, carrying the response arguments; the method
        // returns before the tasks finish.
        for (entry in (o as Map<*, *>).entries) {
            val key = entry.key as String
            val value = entry.value
            val block = gc1(key, value, null, n, a2, f0)
            val context = EmptyCoroutineContext
            val scope = this.b_4 as TaskScope
            scope.launch(context, block = zj(block, null))
        }
        return Unit
    }
}
