// Stand-in for a Compose animation easing of one parameter (under the name the code uses).
package x;

public final class o_2 implements r_2 {
    public final float a;

    public o_2(float value) {
        this.a = value;
    }
}
