/*
 * Single static LocalContentAlpha value, created once when the class loads.
 */
package app.ui.theme;

public abstract class LocalContentAlphaHolder {
    public static final k0.h2_2 LocalContentAlpha = k0.w_2.I(h0.e_2.q);
}
