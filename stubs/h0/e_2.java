// Stand-in for Compose Material's CompositionLocal defaults (under the name the code uses): the
// light theme's colours (k), the content colour black (l), the content alpha 1 (q); the others
// have no default.
package h0;

import app.ui.theme.ThemeColors;

import kotlin.jvm.functions.Function0;

public final class e_2 {
    public static final Function0 k = () -> new ThemeColors(argb(0xff2962ff), argb(0xff0039cb),
            argb(0xff00bfa5), argb(0xff008e76), argb(0xffffffff), argb(0xffffffff), argb(0xffd50000),
            argb(0xffffffff), argb(0xff000000), argb(0xff000000), argb(0xff000000), argb(0xffffffff), true);
    public static final Function0 l = () -> new a1.t_2(argb(0xff000000));
    public static final Function0 m = () -> null;
    public static final Function0 n = () -> null;
    public static final Function0 o = () -> null;
    public static final Function0 q = () -> 1f;
    public static final Function0 r = () -> null;

    private static long argb(long argb) {
        return argb << 32;
    }
}
