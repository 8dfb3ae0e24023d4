/*
 * On each received Bundle, launches one coroutine per entry of the inherited o map, passing each a
 * q3_2 built from the entry's key, its value and the bundle.
 */
package app.ads

import ads_mobile_sdk.q3_2
import ads_mobile_sdk.zj
import android.os.Bundle
import androidx.compose.ui.platform.c_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BundleEventDispatcher(scope: CoroutineScope, map: Map<String, Any?>) :
    c_2(scope, map), BundleListener {

    override suspend fun onBundleReceived(data: Bundle) {
        // Launches are not awaited, so the method returns before the handlers run; an empty map
        // launches nothing.
        for ((key, pair) in o as Map<String, *>) {
            val eventCopy = q3_2(key, pair, null, data)
            (b_4 as CoroutineScope).launch(
                EmptyCoroutineContext,
                block = zj(eventCopy, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
