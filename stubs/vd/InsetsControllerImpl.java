// Stand-in for androidx.core's WindowInsetsControllerCompat (its implementation base), in the
// package that the code uses: hide(types) hides the system bars of the given WindowInsetsCompat
// types (1 status bars, 2 navigation bars, 4 caption bar); applyBehavior lets a swipe show them
// for a while (BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE).
package vd;

public abstract class InsetsControllerImpl {
    public abstract void applyBehavior();

    public abstract void hide(int types);

    /** hide, under the name that the checkout screen (com.solvivo.paymentlinks.CheckoutActivity) calls. */
    public final void m(int types) {
        hide(types);
    }

    /** applyBehavior, under the name that the checkout screen calls. */
    public final void u() {
        applyBehavior();
    }
}
