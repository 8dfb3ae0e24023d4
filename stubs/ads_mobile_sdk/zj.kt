// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the block that the SDK's
// dispatchers launch for one subscriber's event. It runs the event when the event is itself a
// suspend block; an event the SDK would deliver to its own listeners is only handed on.
package ads_mobile_sdk

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class zj(val event: Any?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (event as? suspend () -> Unit)?.invoke()
    }
}
