// Stand-in for Compose UI's Size factory (under the name the code uses): a width and a height packed
// as z0.f_2 packs them.
package wn;

public final class a_2 {
    public static long c(int width, int height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL);
    }
}
