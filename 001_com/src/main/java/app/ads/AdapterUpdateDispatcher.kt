/*
 * Forwards each DefaultCallbacks event to every entry of the map, giving each entry its own
 * coroutine that gets the entry's key, its value and, where the event has one, the event argument.
 * Keys are cast to String one at a time, so a non-String key throws after earlier entries have
 * already launched, and an empty map launches nothing. Because launch does not wait, each method
 * returns before the callbacks finish, and their relative order is not fixed here.
 */
package app.ads

import app.events.EventPayload as AdMessage
import ads_mobile_sdk.n13
import ads_mobile_sdk.sc1
import ads_mobile_sdk.tc1
import ads_mobile_sdk.uc1
import ads_mobile_sdk.vc1
import ads_mobile_sdk.wc1
import ads_mobile_sdk.zj
import androidx.compose.ui.platform.c_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches one coroutine per map entry on the base class scope for each callback.
class AdapterUpdateDispatcher(
    scope: CoroutineScope,
    map: Map<*, *>
) : c_2(scope, map), DefaultCallbacks {

    override suspend fun onRequest(data: n13) {
        (o as Map<*, *>).entries.forEach { (adapterId, callback) ->
            (b_4 as CoroutineScope).launch(EmptyCoroutineContext, block = zj(sc1(adapterId as String, callback, null, data), null))
        }
    }

    override suspend fun onStart() {
        (o as Map<*, *>).entries.forEach { (adapterId, callback) ->
            (b_4 as CoroutineScope).launch(EmptyCoroutineContext, block = zj(uc1(adapterId as String, callback, null), null))
        }
    }

    /**
     * This method is not suspend, unlike the others, because launch needs no suspension, so plain
     * code can call it.
     */
    override fun onReset() {
        (o as Map<*, *>).entries.forEach { (adapterId, callback) ->
            (b_4 as CoroutineScope).launch(EmptyCoroutineContext, block = zj(wc1(adapterId as String, callback, null), null))
        }
    }

    override suspend fun onEvent(data: Map<String, Any>) {
        (o as Map<*, *>).entries.forEach { (adapterId, callback) ->
            (b_4 as CoroutineScope).launch(EmptyCoroutineContext, block = zj(tc1(adapterId as String, callback, null, data), null))
        }
    }

    override suspend fun onMessage(message: AdMessage) {
        (o as Map<*, *>).entries.forEach { (adapterId, callback) ->
            (b_4 as CoroutineScope).launch(EmptyCoroutineContext, block = zj(vc1(adapterId as String, callback, null, message), null))
        }
    }
}
