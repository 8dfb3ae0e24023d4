// Stand-in for Google Analytics for Firebase's task that reconnects to the service.
package app.analytics;

public class CoordinatorTask implements Runnable {
    private final UploadCoordinator m_coordinator;

    public CoordinatorTask(UploadCoordinator coordinator, int kind) {
        m_coordinator = coordinator;
    }

    @Override
    public void run() {
        m_coordinator.onConnectionFailed();
    }
}
