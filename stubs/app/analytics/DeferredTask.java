// Stand-in for Google Analytics for Firebase's reconnect task: runs on the worker again what failed.
package app.analytics;

public class DeferredTask implements Runnable {
    private final Runnable m_task;

    public DeferredTask(Runnable task, int kind) {
        m_task = task;
    }

    @Override
    public void run() {
        if (m_task instanceof DispatchTask && ((DispatchTask) m_task).owner instanceof ServiceBridge) {
            ((ServiceBridge) ((DispatchTask) m_task).owner).coordinator.onConnectionFailed();
        }
    }
}
