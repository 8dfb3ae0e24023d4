// Stand-in for Compose UI's colour functions (under the name the code uses): one colour over
// another (g) and relative luminance (l).
package a1;

public final class c0_2 {
    /**
     * This stub reads both colours as packed sRGB whatever their space; Compose first converts
     * them into one colour space.
     */
    public static long g(long foreground, long background) {
        float fa = t_2.c(foreground);
        float ba = t_2.c(background);
        float a = fa + ba * (1f - fa);
        long argb = 0;
        for (int shift = 16; shift >= 0; shift -= 8) {
            float f = channel(foreground, shift);
            float b = channel(background, shift);
            float c = a == 0f ? 0f : (f * fa + b * ba * (1f - fa)) / a;
            argb |= ((long) Math.round(c * 255f)) << shift;
        }
        return t_2.a(argb << 32, a);
    }

    public static float l(long color) {
        return (float) (0.2126 * linear(channel(color, 16)) + 0.7152 * linear(channel(color, 8))
                + 0.0722 * linear(channel(color, 0)));
    }

    private static float channel(long color, int shift) {
        return ((color >>> (32 + shift)) & 0xff) / 255f;
    }

    private static double linear(float c) {
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
