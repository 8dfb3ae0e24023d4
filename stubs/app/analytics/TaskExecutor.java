// Stand-in for Google Analytics for Firebase's worker: runs tasks in order on one thread.
package app.analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private final ExecutorService m_executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        m_executor.execute(task);
    }
}
