// Stand-in for Google Analytics for Firebase's upload controller: its parts, the conditional properties it keeps, and the tasks that wait for it.
package app.analytics;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzr;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppServices {
    public ConfigHelper configHelper;
    public EventDatabase database;
    public ConfigStore configStore;
    public TaskQueue queue;
    public DataStore cache;
    public EventBuilder dispatcher;
    public SinkHolder eventSink;
    public BillingReceiver receiver;
    public int componentsInit;
    public int componentsExpected;
    public final AtomicBoolean ready = new AtomicBoolean();
    public List<Runnable> pendingTasks;
    public final Map<String, zzr> appInfos = new HashMap<>();
    public final Map<String, Object> conditionalProperties = new HashMap<>();
    private final MeasurementConfig m_config = new MeasurementConfig();
    private final MeasurementLog m_log = new MeasurementLog();
    private final WorkerPart m_worker = new WorkerPart();

    public WorkerPart worker() {
        return m_worker;
    }

    public WorkerPart getWorker() {
        return m_worker;
    }

    public MeasurementConfig config() {
        return m_config;
    }

    public MeasurementLog log() {
        return m_log;
    }

    public static void requireInit(Object part) {
        if (part == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public void ensureStarted() {
    }

    public void runPendingTasks() {
        if (!ready.get() || pendingTasks == null) {
            return;
        }
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public void flushPending() {
        runPendingTasks();
    }

    public zzr getAppInfo(String appId) {
        return appInfos.get(appId);
    }

    public void setConditionalProperty(zzah property, zzr appInfo) {
        conditionalProperties.put(property.f, property.h.zza());
    }

    public void removeConditionalProperty(zzah property, zzr appInfo) {
        conditionalProperties.remove(property.f);
    }
}
