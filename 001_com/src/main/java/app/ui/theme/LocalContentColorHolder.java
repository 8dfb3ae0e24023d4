package app.ui.theme;

public abstract class LocalContentColorHolder {
    /**
     * MaterialRippleTheme reads this value as an a1.t_2 color.
     */
    public static final k0.k0_2 LocalContentColor = k0.w_2.u(h0.e_2.l);
}
