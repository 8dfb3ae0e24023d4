/*
 * Forwards three settings events to every map entry, launching one coroutine per entry with the
 * key cast to String and its value. Each method returns once the launches are issued, not when the
 * callbacks finish, and an empty map launches nothing.
 */
package app.ads

import ads_mobile_sdk.qw2
import ads_mobile_sdk.rw2
import ads_mobile_sdk.sw2
import ads_mobile_sdk.zj
import androidx.compose.ui.platform.c_2
import requests.AdRequestPayload
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches one coroutine per map entry on the base class scope for each settings event.
class SettingsUpdateDispatcher(
    scope: CoroutineScope,
    map: Map<*, *>
) : c_2(scope, map), SettingsUpdateCallbacks {

    /**
     * The same payload instance reaches every entry, so a change one callback makes to it is
     * visible to the others.
     */
    override suspend fun emitAdRequest(payload: AdRequestPayload) {
        (o as Map<*, *>).forEach { (adapterId, callback) ->
            (b_4 as CoroutineScope).launch(EmptyCoroutineContext, block = zj(qw2(adapterId as String, callback, null, payload), null))
        }
    }

    override suspend fun emitPolicyUpdate() {
        (o as Map<*, *>).forEach { (adapterId, callback) ->
            (b_4 as CoroutineScope).launch(EmptyCoroutineContext, block = zj(rw2(adapterId as String, callback, null), null))
        }
    }

    override suspend fun emitTrackingUpdate() {
        (o as Map<*, *>).forEach { (adapterId, callback) ->
            (b_4 as CoroutineScope).launch(EmptyCoroutineContext, block = zj(sw2(adapterId as String, callback, null), null))
        }
    }
}
