// Stand-in for the Moloco SDK's linear (video) VAST renderer, under the name the code uses: it
// holds the ad's linear part and how it is to play.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import android.content.Context

class g_2(
    val linear: Any,
    val isMuted: Boolean,
    val isSkippable: Boolean?,
    val skipOffset: Int,
    val isInteractive: Boolean,
    val isLooping: Boolean,
    val context: Context,
    val eventService: com.moloco.sdk.internal.services.events.c_2,
    val linkHandler: androidx.emoji2.text.n_2,
    val inlineInstall: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i_2?,
    val muteState: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2?,
)
