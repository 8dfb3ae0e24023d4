// Stand-in for Compose UI's Color (under the name the code uses): a colour packed as its ARGB bytes
// in the upper 32 bits of a long, as Compose packs an sRGB colour; a boxes one.
package a1;

public final class t_2 {
    /** White. */
    public static final long d = 0xffffffffL << 32;
    /** No colour. */
    public static final long i = 16L;

    public final long a;

    public t_2(long value) {
        this.a = value;
    }

    /** The colour with its alpha replaced. */
    public static long a(long color, float alpha) {
        long argb = (color >>> 32) & 0xffffffL;
        return (((long) Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f) << 24 | argb) << 32);
    }

    public static boolean b(long color, long other) {
        return color == other;
    }

    /** The colour's alpha, 0 to 1. */
    public static float c(long color) {
        return ((color >>> 56) & 0xff) / 255f;
    }

    public static String h(long color) {
        long argb = color >>> 32;
        return "Color(" + ((argb >> 16) & 0xff) / 255f + ", " + ((argb >> 8) & 0xff) / 255f + ", "
                + (argb & 0xff) / 255f + ", " + c(color) + ", sRGB)";
    }
}
