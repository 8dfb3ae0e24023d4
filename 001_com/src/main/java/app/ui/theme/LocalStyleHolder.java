/*
 * Two static values, LocalContentScale and LocalContentTint, created once at class load.
 */
package app.ui.theme;

public abstract class LocalStyleHolder {
    public static final k0.h2_2 LocalContentScale = k0.w_2.I(h0.e_2.n);
    public static final k0.k0_2 LocalContentTint = k0.w_2.u(h0.e_2.m);
}
