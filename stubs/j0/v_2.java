// Stand-in for Compose Material's ripple alphas (under the name the code uses): light theme with
// high luminance content (b), light theme with low luminance content (c), dark theme (d).
package j0;

public final class v_2 {
    public static final g_2 b = new g_2(0.2f, 0.2f, 0.1f, 0.2f);
    public static final g_2 c = new g_2(0.1f, 0.1f, 0.05f, 0.1f);
    public static final g_2 d = new g_2(0.1f, 0.1f, 0.05f, 0.1f);
}
