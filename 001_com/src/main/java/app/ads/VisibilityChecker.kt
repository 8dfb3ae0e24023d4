/*
 * Notifies every handler entry, one coroutine each, only when rects g and i both exactly match the
 * size of rect d and flags h and j are both true.
 */
package app.ads

import ads_mobile_sdk.nn3
import ads_mobile_sdk.qn1
import ads_mobile_sdk.zj
import androidx.compose.ui.platform.c_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VisibilityChecker(scope: CoroutineScope, handlerMap: Map<String, Any?>) :
    c_2(scope, handlerMap), SuspendEventHandler {

    override suspend fun checkVisibility(visibilityData: nn3) {
        val width = visibilityData.d.width()
        val height = visibilityData.d.height()

        // Sizes must be equal, not merely contained. With d at 300x250, g at 300x250 and h true
        // this holds, but g at 300x200 fails.
        val isFullyViewable = visibilityData.h && visibilityData.g.height() == height &&
                visibilityData.g.width() == width

        val isMostlyViewable = visibilityData.j && visibilityData.i.height() == height &&
                visibilityData.i.width() == width

        // Both rects have to match the size of the reference rect
        val meetsViewabilityThreshold = isFullyViewable && isMostlyViewable

        // When the check fails, no handler is launched and the call returns without notifying
        // anyone.
        if (meetsViewabilityThreshold) {
            for ((key, handler) in o as Map<String, *>) {
                val handlerEntryCopy = qn1(key, handler, null)
                (b_4 as CoroutineScope).launch(
                    EmptyCoroutineContext,
                    block = zj(handlerEntryCopy, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
