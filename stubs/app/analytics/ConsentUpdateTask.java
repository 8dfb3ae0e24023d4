// Stand-in for Google Analytics for Firebase's task that sends the consent to the service.
package app.analytics;

public class ConsentUpdateTask implements Runnable {
    private final UploadCoordinator m_coordinator;

    public ConsentUpdateTask(UploadCoordinator coordinator, int kind) {
        m_coordinator = coordinator;
    }

    @Override
    public void run() {
        m_coordinator.recordServiceCall();
    }
}
