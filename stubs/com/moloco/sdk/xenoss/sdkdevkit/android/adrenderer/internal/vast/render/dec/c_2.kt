// Stand-in for the Moloco SDK's decorator (end card) VAST renderer, under the name the code uses:
// it holds the decorator and which one of its resources to show.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context

class c_2(
    val decorator: Any,
    val config: Any?,
    val index: Int,
    val context: Context,
    val eventService: com.moloco.sdk.internal.services.events.c_2,
    val linkHandler: androidx.emoji2.text.n_2,
    val inlineInstall: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i_2?,
)
