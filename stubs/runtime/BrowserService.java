// Stand-in for Google's transport runtime (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package runtime;

public final class BrowserService {
    private static final BrowserService instance = new BrowserService();

    public final Scheduler scheduler = new Scheduler();

    public static BrowserService getInstance() {
        return instance;
    }

    public static final class Scheduler {
        public void schedule(PriorityTaskSpec spec, int attempt) {
        }
    }
}
