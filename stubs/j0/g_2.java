// Stand-in for Compose Material's RippleAlpha (under the name the code uses): the ripple's alpha
// when dragged, focused, hovered and pressed.
package j0;

public final class g_2 {
    public final float a, b, c, d;

    public g_2(float dragged, float focused, float hovered, float pressed) {
        this.a = dragged;
        this.b = focused;
        this.c = hovered;
        this.d = pressed;
    }
}
