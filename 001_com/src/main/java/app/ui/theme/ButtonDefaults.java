/*
 * Button sizing constants plus a color factory that fills unset colors from the ThemeColors read
 * through ColorsLocalHolder.LocalColors.
 */
package app.ui.theme;

public abstract class ButtonDefaults {
    public static final b0.g0_2 contentPadding = new b0.g0_2(16, 8, 16, 8);
    public static final float minHeight = 64;
    public static final float iconSize = 36;
    public static final float borderWidth = 1;
    public static final b0.g0_2 innerPadding = new b0.g0_2(8, 8, 8, 8);

    public static h0.i_2 buttonColors(long backgroundColor, long contentColor, k0.v_2 composer, int changed, int defaultsMask) {
        composer.Q(1870371134);
        // Bit 1 of defaultsMask means no background was given, so the theme's primary color
        // replaces it.
        if ((defaultsMask & 1) != 0) {
            backgroundColor = ((ThemeColors) composer.i(ColorsLocalHolder.LocalColors)).getPrimary();
        }
        // Bit 2 means no content color was given; it is derived from the already resolved
        // background, so the primary fallback above feeds it.
        long resolvedContentColor = (defaultsMask & 2) != 0 ? h0.f_2.b(backgroundColor, composer) : contentColor;
        k0.h2_2 localColors = ColorsLocalHolder.LocalColors;
        // The remaining two colors come from onSurface, one built with 0.12f and surface, the
        // other with 0.38f.
        long blend = a1.c0_2.g(a1.t_2.a(((ThemeColors) composer.i(localColors)).getOnSurface(), 0.12f), ((ThemeColors) composer.i(localColors)).getSurface());
        long onSurface = ((ThemeColors) composer.i(localColors)).getOnSurface();
        cd.a0_2.r(composer);
        h0.i_2 buttonColors = new h0.i_2(backgroundColor, resolvedContentColor, blend, a1.t_2.a(onSurface, 0.38f));
        composer.p(false);
        return buttonColors;
    }
}
