/*
 * Shared LocalColors key; every reader casts the value it yields to ThemeColors.
 */
package app.ui.theme;

public abstract class ColorsLocalHolder {
    public static final k0.k0_2 LocalColors = k0.w_2.u(h0.e_2.k);
}
