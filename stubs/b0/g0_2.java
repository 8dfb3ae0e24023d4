// Stand-in for Compose foundation's PaddingValues (under the name the code uses): start, top, end, bottom.
package b0;

public final class g0_2 {
    public final float a, b, c, d;

    public g0_2(float start, float top, float end, float bottom) {
        this.a = start;
        this.b = top;
        this.c = end;
        this.d = bottom;
    }
}
