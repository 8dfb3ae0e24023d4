// Stand-in for Compose animation's VectorizedAnimationSpec (under the names the code uses): the
// value and velocity at a time (k, p), the duration (m), the end velocity (c), whether it never
// ends (o).
package x;

public interface t0_2<V> {
    V c(V initialValue, V targetValue, V initialVelocity);

    V k(long playTimeNanos, V initialValue, V targetValue, V initialVelocity);

    long m(V initialValue, V targetValue, V initialVelocity);

    boolean o();

    V p(long playTimeNanos, V initialValue, V targetValue, V initialVelocity);
}
