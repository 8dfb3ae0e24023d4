/*
 * Paints an Android Drawable through c_2. The drawable's intrinsic size seeds the size state, and
 * each draw stretches the drawable's bounds to the current draw size before drawing on the native
 * canvas. DrawableCallback shares both snapshot states and updates them when the drawable
 * invalidates itself. i attaches that callback, shows the drawable and starts it if it is
 * Animatable. q, which p delegates to, reverses those steps in the opposite order.
 */
package app.drawable

import app.utils.dispatch.r_2
import app.utils.dispatch.u_2
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.ParcelableSnapshotMutableState
import d1.c_2
import g2.i_2
import app.runtime.p1_2
import k0.u0_2
import k0.w_2
import kotlin.math.roundToInt
import z0.f_2

/**
 * A [c_2] implementation that draws an Android [drawable].
 */
class DrawablePainter internal constructor(val drawable: Drawable) : c_2(), p1_2 {

    internal val invalidations: ParcelableSnapshotMutableState<Int> = w_2.A(0, u0_2.e)

    internal val size: ParcelableSnapshotMutableState<f_2> = w_2.A(
        f_2(
            drawable.run {
                if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
                    wn.a_2.c(intrinsicWidth, intrinsicHeight)
                } else {
                    f_2.c
                }
            }
        ),
        u0_2.e
    )

    /**
     * Lazy, so the callback is created on the first i only, and one instance is reused across
     * repeated i and q cycles.
     */
    private val callback: Lazy<Drawable.Callback> = lazy { DrawableCallback(this) }

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun e(): Long = size.value.a

    override fun c1.d_2.f() {
        val canvas: r_2 = v().m()
        // Reading the counter makes this draw pass observe drawable invalidations.
        invalidations.value
        // Bounds are reset on every draw so the drawable fills the painted area, with fractional
        // pixel sizes rounded.
        drawable.setBounds(0, 0, f_2.d(c()).roundToInt(), f_2.b(c()).roundToInt())
        try {
            canvas.save()
            drawable.draw((canvas as a1.b_2).a)
        } finally {
            canvas.f()
        }
    }

    override fun a(alpha: Float): Boolean {
        // Maps alpha 0..1 to 0..255, e.g. 0.5 gives 127.5, which rounds to 128; out-of-range input
        // is clamped by coerceIn.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun b(colorFilter: u_2?): Boolean {
        drawable.colorFilter = colorFilter?.a
        return true
    }

    override fun c(layoutDirection: i_2) {
        drawable.layoutDirection = when (layoutDirection) {
            i_2.d_4 -> android.util.LayoutDirection.LTR
            i_2.e -> android.util.LayoutDirection.RTL
        }
    }

    override fun i() {
        drawable.callback = callback.value
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun p() = q()

    override fun q() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }
}
