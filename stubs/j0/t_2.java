// Stand-in for Compose Material's RippleTheme (under the name the code uses): a ripple's colour and alpha.
package j0;

public interface t_2 {
    long a(k0.v_2 composer);

    g_2 b(k0.v_2 composer);
}
