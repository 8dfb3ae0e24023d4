/*
 * Three shared q0_2 constants built once at class load; quick and medium differ only in their
 * first argument, 120 versus 150.
 */
package app.ui.theme;

import x.o_2;
import x.q0_2;
import x.r_2;

public abstract class AnimationDefaults {
    public static final q0_2 quickAnimationSpec = new q0_2(120, new o_2(0.6f), 0);
    public static final q0_2 fastAnimationSpec = new q0_2(120, r_2.a, 0);
    public static final q0_2 mediumAnimationSpec = new q0_2(150, new o_2(0.6f), 0);
}
