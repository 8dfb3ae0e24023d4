// Stand-in for kotlinx.coroutines' dispatch helpers: this stand-in's delegate is an Executor.
package dispatch;

import java.util.concurrent.Executor;

public class DispatchSupport {
    public static boolean isDispatchNeeded(Object delegate, Object dispatcher) {
        return delegate instanceof Executor;
    }

    public static void dispatchYielding(Object delegate, Object dispatcher, Runnable task) {
        ((Executor) delegate).execute(task);
    }
}
