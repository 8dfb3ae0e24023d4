// Stand-in for Compose animation's TweenSpec (under the name the code uses): duration, easing, delay.
package x;

public final class q0_2 {
    public final int a;
    public final r_2 b;
    public final int c;

    public q0_2(int durationMillis, r_2 easing, int delayMillis) {
        this.a = durationMillis;
        this.b = easing;
        this.c = delayMillis;
    }
}
