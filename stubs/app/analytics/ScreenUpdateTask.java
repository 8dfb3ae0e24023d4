// Stand-in for Google Analytics for Firebase's task that sends the app info to the service.
package app.analytics;

import com.google.android.gms.measurement.internal.zzr;

public class ScreenUpdateTask implements Runnable {
    private final UploadCoordinator m_coordinator;

    public ScreenUpdateTask(UploadCoordinator coordinator, zzr appInfo) {
        m_coordinator = coordinator;
    }

    @Override
    public void run() {
        m_coordinator.recordServiceCall();
    }
}
