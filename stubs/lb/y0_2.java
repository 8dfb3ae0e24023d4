// Stand-in for Compose animation's VectorizedSpringSpec (under the names the code uses): a holds
// the per-dimension animations. Only unreached branches of app.dispatch5.DispatchAdapter use it.
package lb;

import x.l_2;

public class y0_2 {
    public Object a;

    public l_2 c(l_2 initialValue, l_2 targetValue, l_2 initialVelocity) {
        return initialVelocity;
    }

    public l_2 k(long playTimeNanos, l_2 initialValue, l_2 targetValue, l_2 initialVelocity) {
        return targetValue;
    }

    public long m(l_2 initialValue, l_2 targetValue, l_2 initialVelocity) {
        return 0L;
    }

    public l_2 p(long playTimeNanos, l_2 initialValue, l_2 targetValue, l_2 initialVelocity) {
        return initialVelocity;
    }
}
