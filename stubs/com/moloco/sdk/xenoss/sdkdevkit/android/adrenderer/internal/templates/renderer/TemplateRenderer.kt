// Stand-ins for the Moloco SDK's template renderer and its render config (the delay before a render).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

internal class RenderConfig(val delayMillis: Long)

internal interface TemplateRenderer {
    fun render(config: RenderConfig)
}
