// Stand-in for Google Analytics for Firebase's measurement component, with the members that the branches of app.analytics.DispatchTask and TaskDispatcher read.
package app.analytics;

import android.content.Context;

public class AppMeasurementComponent {
    public Context context;
    public UploadNotifier notifier;
    public UploadNotifier utils;
    public SessionState session;
    public SessionTracker sessionTracker;
    public MeasurementLog log;
    public Logger2 logger;
    public MeasurementPrefs prefs;
    public MeasurementConfig config;
    public ConsentSettings settings;
    public TaskExecutor executor;
    public UploadScheduler scheduler;
    private final AppSettings m_appSettings = new AppSettings();
    private UploadCoordinator m_uploadCoordinator;

    public AppSettings getAppSettings() {
        return m_appSettings;
    }

    public synchronized UploadCoordinator getUploadCoordinator() {
        if (m_uploadCoordinator == null) {
            m_uploadCoordinator = new UploadCoordinator(this);
        }
        return m_uploadCoordinator;
    }

    public UploadCoordinator uploadCoordinator() {
        return getUploadCoordinator();
    }

    public static void requireLogger(Object part) {
        requireInitialized(part);
    }

    public static void requireAvailable(Object part) {
        requireInitialized(part);
    }

    public static void requireActive(Object part) {
        requireInitialized(part);
    }

    public static void requireRegistered(Object part) {
        requireInitialized(part);
    }

    public static void requireInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
