/*
 * Supplies a ripple color and mode from the current content color and the ThemeColors light flag.
 */
package app.ui.theme;

public final class MaterialRippleTheme implements j0.t_2 {
    public static final MaterialRippleTheme INSTANCE = new MaterialRippleTheme();

    @Override
    public final long a(k0.v_2 composer) {
        composer.Q(550536719);
        long infoColor = ((a1.t_2) composer.i(LocalContentColorHolder.LocalContentColor)).a;
        boolean isLight = ((ThemeColors) composer.i(ColorsLocalHolder.LocalColors)).isLight();
        float luminance = a1.c0_2.l(infoColor);
        // In a dark theme, a content color with luminance under 0.5 becomes a1.t_2.d; light themes
        // keep it.
        long color = !isLight && luminance < 0.5 ? a1.t_2.d : infoColor;
        composer.p(false);
        return color;
    }

    @Override
    public final j0.g_2 b(k0.v_2 composer) {
        composer.Q(-1419762518);
        long infoColor = ((a1.t_2) composer.i(LocalContentColorHolder.LocalContentColor)).a;
        // Light themes pick j0.v_2.b above 0.5, else j0.v_2.c; dark themes always get j0.v_2.d.
        j0.g_2 colorMode = ((ThemeColors) composer.i(ColorsLocalHolder.LocalColors)).isLight() ? a1.c0_2.l(infoColor) > 0.5 ? j0.v_2.b : j0.v_2.c : j0.v_2.d;
        composer.p(false);
        return colorMode;
    }
}
