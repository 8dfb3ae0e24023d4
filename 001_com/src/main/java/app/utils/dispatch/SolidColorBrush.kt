/*
 * A brush holding a single packed color value. When drawing, it sets paint opacity to 1, scales
 * the color by f when f is not 1, and removes any shader so the flat color is what gets drawn.
 * Equality and hashing depend only on the color.
 */
package app.utils.dispatch

import app.utils.dispatch.p_2
import a1.t_2

import android.graphics.Paint
import android.graphics.Shader

class SolidColorBrush(
    @JvmField val color: Long
) : p_2() {

    override fun a(f: Float, size: Long, paint: ha.m_2) {
        val opaque = 1.0f
        paint.j(opaque)
        val current = color
        var adjusted = current
        // When f is exactly 1, the color is used as stored; otherwise t_2.a rebuilds it using
        // t_2.c(color) multiplied by f.
        if (f != 1.0f){
            adjusted = t_2.a(current, t_2.c(current) * f)
        }
        paint.l(adjusted)
        val shader = paint.c as Shader?
        if (shader != null) {
            // Both the cached shader field and the platform Paint's shader are cleared so that
            // they stay consistent.
            paint.c = null
            (paint.b as Paint).setShader(null)
        }
    }

    override operator fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Colors are compared through t_2.b rather than ==.
            other !is SolidColorBrush -> false
            else -> t_2.b(color, other.color)
        }
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "SolidColor(value=" + t_2.h(color) + ")"
    }
}
