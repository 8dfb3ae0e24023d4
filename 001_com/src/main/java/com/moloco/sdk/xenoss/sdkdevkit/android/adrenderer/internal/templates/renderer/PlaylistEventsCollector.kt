/*
 * Feeds the renderer environment's playlist-item-displaying events into a PlaylistEventsTask built
 * from this renderer, bridge and config, so each emitted event is handled by that task for as long
 * as collection runs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidBridge
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.PlaylistEventsTask

internal class PlaylistEventsCollector(
    private val renderer: TemplateRenderer,
    private val mraidBridge: MraidBridge,
    private val renderConfig: RenderConfig,
) {
    suspend fun collect() {
        try {
            // The shared flow never completes, so this only returns through an exception.
            renderer.environment.playlistItemDisplayingEvents.collect(
                PlaylistEventsTask(renderer, mraidBridge, renderConfig, 1)
            )
        } catch (e: Exception) {
            // The exception is logged at info level and swallowed, so collect() returns normally
            // to its caller.
            MolocoLogger.info("TemplateWebView", "Error collecting playlist item displaying events", e)
        }
    }
}
