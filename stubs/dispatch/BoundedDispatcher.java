// Stand-in for kotlinx.coroutines' limited-parallelism dispatcher: its task queue and worker count.
package dispatch;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BoundedDispatcher {
    public static final AtomicIntegerFieldUpdater<BoundedDispatcher> RUNNING_WORKERS =
            AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "runningWorkers");
    public volatile int runningWorkers;
    public final Object workerLock = new Object();
    public final Object delegate;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public BoundedDispatcher(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Only polls; kotlinx.coroutines' limited dispatcher, finding the queue empty, also releases
     * the worker's runningWorkers slot.
     */
    public Runnable pollTask() {
        return queue.poll();
    }
}
