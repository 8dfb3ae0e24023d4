// Stand-ins for the Moloco SDK's VAST rendering pieces that app.common.AppUtils builds, under the
// names the code uses. The SDK's renderer is not rebuilt: each piece only holds what it is given.
// a_2 is a VAST ad: its linear part a (with the config's g and its tracking f.n), the companion
// b_4 and the decorator e when present, and the ad's c and d.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class a_2(
    @JvmField val a: Linear,
    @JvmField val b_4: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) {
    class Linear(@JvmField val f: Tracking, @JvmField val g: Any?)

    class Tracking(@JvmField val n: Any?)
}
