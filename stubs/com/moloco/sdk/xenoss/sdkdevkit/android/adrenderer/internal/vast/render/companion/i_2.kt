// Stand-in for the Moloco SDK's companion-ad VAST renderer, under the name the code uses: it
// holds the companion and which one of its resources to show.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import android.content.Context

class i_2(
    val companion: Any,
    val index: Int,
    val context: Context,
    val eventService: com.moloco.sdk.internal.services.events.c_2,
    val linkHandler: androidx.emoji2.text.n_2,
    val isMuted: Boolean,
    val inlineInstall: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i_2?,
)
