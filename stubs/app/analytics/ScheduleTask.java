// Stand-in for Google Analytics for Firebase's task that asks the service for an upload.
package app.analytics;

import com.google.android.gms.measurement.internal.zzr;

public class ScheduleTask implements Runnable {
    private final UploadCoordinator m_coordinator;

    public ScheduleTask(UploadCoordinator coordinator, zzr metadata, int kind) {
        m_coordinator = coordinator;
    }

    @Override
    public void run() {
        m_coordinator.recordServiceCall();
    }
}
