/*
 * Collects outer.isCompleted with a v2_2 collector built from outer and 12, suspending until
 * collection ends.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import androidx.compose.ui.platform.v2_2

class CollectFlowContinuation(private val outer: FreezeFrameOverlay) {
    suspend fun invokeSuspend() {
        val collector = v2_2(outer, 12)
        outer.isCompleted.collect(collector)
    }
}
