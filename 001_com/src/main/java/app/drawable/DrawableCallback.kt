/*
 * Bridges Drawable callbacks to a DrawablePainter. Each invalidation increments the painter's
 * invalidations counter and refreshes its size from the drawable's intrinsic dimensions, while
 * animation frames are posted to and removed from mainHandler. The painter attaches this callback
 * in i and detaches it in q.
 */
package app.drawable

import android.graphics.drawable.Drawable
import z0.f_2

/**
 * A [Drawable.Callback] that updates the state of a [DrawablePainter] whenever the drawable is invalidated.
 */
class DrawableCallback(
    private val painter: DrawablePainter,
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.invalidations.value += 1
        painter.size.value = f_2(
            if (painter.drawable.intrinsicWidth >= 0 && painter.drawable.intrinsicHeight >= 0) {
                wn.a_2.c(painter.drawable.intrinsicWidth, painter.drawable.intrinsicHeight)
            } else {
                f_2.c
            }
        )
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        mainHandler.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }
}
