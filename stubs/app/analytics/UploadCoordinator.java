// Stand-in for Google Analytics for Firebase's connection to the measurement service: there is no such service here, so it is never connected and queued tasks wait.
package app.analytics;

import android.content.ComponentName;
import com.google.android.gms.measurement.internal.zzr;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class UploadCoordinator extends WorkerPart {
    public MeasurementService service;
    public ScheduledExecutorService reconnectExecutor;
    public int serviceCalls;
    public boolean tracking;
    public final List<Runnable> queued = new ArrayList<>();

    public UploadCoordinator(Object component) {
        this.component = component;
    }

    public boolean isServiceAvailable() {
        return service != null;
    }

    public boolean isConnected() {
        return service != null;
    }

    public boolean isTracking() {
        return tracking;
    }

    public void runOrQueue(Runnable task) {
        if (isConnected()) {
            task.run();
        } else {
            queued.add(task);
        }
    }

    public void post(Runnable task) {
        runOrQueue(task);
    }

    public void recordServiceCall() {
        serviceCalls++;
    }

    public zzr getAppInfo(boolean withMetadata) {
        return new zzr();
    }

    public zzr getUploadMetadata(boolean withMetadata) {
        return getAppInfo(withMetadata);
    }

    public void onConnectionFailed() {
        service = null;
    }

    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public void startService(ComponentName name) {
    }
}
