/*
 * Holds the executor, backend registry, work scheduler, event store and sync guard of a Scheduler
 * implementation. Each is kept in a final field that only the constructor sets.
 */
package transport;

import backends.BackendRegistry;
import guards.SyncGuard;
import jobs.WorkScheduler;
import runtime.TransportHub;
import storage.EventStore;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ServiceDependencies implements Scheduler {
    /**
     * Named after TransportHub rather than this class, so records go under that logger's name
     * and settings.
     */
    public static final Logger logger = Logger.getLogger(TransportHub.class.getName());
    public final Executor executor;
    /**
     * transport holds the BackendRegistry, store the WorkScheduler, options the EventStore and
     * monitor the SyncGuard; the constructor arguments follow that same order.
     */
    public final BackendRegistry transport;
    public final WorkScheduler store;
    public final EventStore options;
    public final SyncGuard monitor;

    public ServiceDependencies(Executor executor, BackendRegistry transport, WorkScheduler store, EventStore options, SyncGuard monitor) {
        this.executor = executor;
        this.transport = transport;
        this.store = store;
        this.options = options;
        this.monitor = monitor;
    }
}
