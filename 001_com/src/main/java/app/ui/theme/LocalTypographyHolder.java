/*
 * Single static LocalTypography value, created once when the class loads.
 */
package app.ui.theme;

public abstract class LocalTypographyHolder {
    public static final k0.h2_2 LocalTypography = k0.w_2.I(h0.e_2.o);
}
