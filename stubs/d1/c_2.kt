// Stand-in for Compose UI's Painter (under the name the code uses): its intrinsic size (e), its
// drawing in a draw scope (f), and the alpha, colour filter and layout direction it is given (a, b,
// c, each false or nothing unless a painter handles it). Callers that draw it call f(scope).
package d1

import c1.d_2

abstract class c_2 {
    abstract fun e(): Long

    protected abstract fun d_2.f()

    open fun a(alpha: Float): Boolean = false

    open fun b(colorFilter: app.utils.dispatch.u_2?): Boolean = false

    open fun c(layoutDirection: g2.i_2) {}

    @JvmName("draw")
    fun f(scope: d_2) = scope.f()
}
