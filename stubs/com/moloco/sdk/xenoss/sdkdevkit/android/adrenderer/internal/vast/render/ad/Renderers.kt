// Stand-ins for the Moloco SDK's VAST ad renderers, under the names the code uses: e0_2 the
// linear one, c0_2 the companion one, d0_2 the decorator one, and t_2 the ad's renderer, which
// plays its renderers in order with the ad's tracking (a com.google.firebase.messaging.p_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class e0_2(val renderer: Any)

class c0_2(val renderer: Any)

class d0_2(val renderer: Any)

class t_2(val renderers: List<Any>, val tracking: com.google.firebase.messaging.p_2)
