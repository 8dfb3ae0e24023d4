// Stand-in for Google's transport runtime (in the package that the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package runtime;

public final class TransportRuntime {
    private static final TransportRuntime instance = new TransportRuntime();

    public final Scheduler scheduler = new Scheduler();

    public static TransportRuntime getInstance() {
        return instance;
    }

    public static final class Scheduler {
        public void schedule(PriorityTaskSpec spec, int attempt) {
        }
    }
}
