// Stand-in for Compose Material's contentColorFor (under the name the code uses): black on a light
// background, white on a dark one.
package h0;

public final class f_2 {
    public static long b(long backgroundColor, k0.v_2 composer) {
        return a1.c0_2.l(backgroundColor) > 0.5f ? 0xff000000L << 32 : a1.t_2.d;
    }
}
