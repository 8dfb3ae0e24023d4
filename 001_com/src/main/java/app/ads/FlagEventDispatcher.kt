/*
 * Launches one coroutine per entry of the inherited o map, each given a cf3 built from the entry's
 * key, its value and the flag.
 */
package app.ads

import ads_mobile_sdk.cf3
import ads_mobile_sdk.zj
import androidx.compose.ui.platform.c_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FlagEventDispatcher(scope: CoroutineScope, map: Map<String, Any?>) :
    c_2(scope, map) {

    fun sendFlagToSubscribers(flag: Boolean) {
        // Runs synchronously and returns without waiting for the launched coroutines.
        for ((key, pair) in o as Map<String, *>) {
            val copiedEntry = cf3(key, pair, null, flag)
            (b_4 as CoroutineScope).launch(
                EmptyCoroutineContext,
                block = zj(copiedEntry, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
