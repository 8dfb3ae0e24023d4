/*
 * Forwards each of three consent events, none of which takes an argument, to every map entry. Each
 * entry gets its own coroutine, which receives only the key, cast to String, and its value. Each
 * method returns once all launches are issued, without waiting for the callbacks. A non-String key
 * throws after earlier entries have launched, and an empty map launches nothing.
 */
package app.ads

import ads_mobile_sdk.lq1
import ads_mobile_sdk.mq1
import ads_mobile_sdk.nq1
import ads_mobile_sdk.zj
import androidx.compose.ui.platform.c_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches one coroutine per map entry on the base class scope for each consent event.
class ConsentStateDispatcher(
    scope: CoroutineScope,
    map: Map<*, *>
) : c_2(scope, map), ConsentStateCallbacks {

    override suspend fun emitGdprState() {
        (o as Map<*, *>).forEach { (adapterId, callback) ->
            (b_4 as CoroutineScope).launch(EmptyCoroutineContext, block = zj(nq1(adapterId as String, callback, null), null))
        }
    }

    override suspend fun emitConsentGranted() {
        (o as Map<*, *>).forEach { (adapterId, callback) ->
            (b_4 as CoroutineScope).launch(EmptyCoroutineContext, block = zj(lq1(adapterId as String, callback, null), null))
        }
    }

    override suspend fun emitConsentRevoked() {
        (o as Map<*, *>).forEach { (adapterId, callback) ->
            (b_4 as CoroutineScope).launch(EmptyCoroutineContext, block = zj(mq1(adapterId as String, callback, null), null))
        }
    }
}
