/*
 * Waits renderConfig.delayMillis, then renders once; if the coroutine is cancelled during the
 * wait, rendering is skipped, and a zero or negative delay renders at once.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import kotlinx.coroutines.delay

internal class DelayedRenderCoroutine(
    private val renderConfig: RenderConfig,
    private val renderer: TemplateRenderer,
) {
    suspend fun run() {
        delay(renderConfig.delayMillis)
        renderer.render(renderConfig)
    }
}
