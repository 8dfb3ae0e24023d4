/*
 * Holds the LocalFontFamily value and a helper that fills a missing font family into a text style
 * by rebuilding the style field by field.
 */
package app.ui.theme;

public abstract class LocalFontFamilyHolder {
    public static final k0.h2_2 LocalFontFamily = k0.w_2.I(h0.e_2.r);

    /**
     * Returns the style unchanged when it already has a font family, otherwise a copy that uses the given one.
     */
    public static final u1.s_2 withFontFamily(u1.s_2 resolvedText, z1.p_2 fontFamilyResolver) {
        u1.n_2 spanStyle = resolvedText.a;
        // A non-null f leaves nothing to fill, so the same instance is returned and no copy is
        // made.
        if (spanStyle.f != null) {
            return resolvedText;
        }
        long color = spanStyle.a.a();
        u1.n_2 sourceSpanStyle = resolvedText.a;
        long fontSize = sourceSpanStyle.b_4;
        u1.i_2 paragraphStyle = resolvedText.b;
        f2.c_2 textAlign = paragraphStyle.a;
        Object companion = u1.s_2.c;
        f2.g_2 colorSource = sourceSpanStyle.a;
        // The color source is rebuilt only when its value differs from color; a color equal to
        // a1.t_2.i takes f2.f_2.a instead of a new f2.b_2.
        if (!a1.t_2.b(color, colorSource.a())) {
            if (color != a1.t_2.i) {
                colorSource = new f2.b_2(color);
            } else {
                colorSource = f2.f_2.a;
            }
        }
        f2.d_2 textDecoration = sourceSpanStyle.m;
        a1.g0_2 shadow = sourceSpanStyle.n;
        z1.j fontWeight = sourceSpanStyle.c;
        z1.h_2 fontStyle = sourceSpanStyle.d;
        z1.i_2 fontSynthesis = sourceSpanStyle.e;
        String fontFeatureSettings = sourceSpanStyle.g;
        long letterSpacing = sourceSpanStyle.h;
        f2.a_2 baselineShift = sourceSpanStyle.i;
        f2.h_2 textGeometricTransform = sourceSpanStyle.j_2;
        b2.c_2 localeList = sourceSpanStyle.k;
        long background = sourceSpanStyle.l;
        // Every other span field is copied unchanged from the source; fontFamilyResolver is passed
        // sixth, between fontSynthesis and fontFeatureSettings.
        u1.n_2 newSpanStyle = new u1.n_2(colorSource, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamilyResolver, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow);
        long lineHeight = paragraphStyle.c;
        f2.i_2 textIndent = paragraphStyle.d;
        f2.e_2 textDirection = paragraphStyle.b_4;
        // The paragraph style keeps align, direction, line height and indent, and passes null as
        // its last argument.
        u1.i_2 newParagraphStyle = new u1.i_2(textAlign, textDirection, lineHeight, textIndent, null);
        return new u1.s_2(newSpanStyle, newParagraphStyle, 0);
    }
}
