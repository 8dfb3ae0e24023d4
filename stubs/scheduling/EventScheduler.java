// Stand-in for Google transport's default scheduler (under the names the code uses): executor runs
// its work.
package scheduling;

import java.util.concurrent.Executor;

import backends.BackendRegistry;
import guards.SyncGuard;
import jobs.WorkScheduler;
import storage.EventStore;

public class EventScheduler {
    public final Executor executor;

    public EventScheduler(Executor executor, BackendRegistry registry, WorkScheduler workScheduler, EventStore store,
            SyncGuard guard) {
        this.executor = executor;
    }
}
