// Stand-in for App Center's set-up: configure takes the app secret string (a bare secret, or
// "appsecret=...;target=..." entries) and starts the services named.
package core;

import android.app.Application;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import common.AppCenterLog;

public final class ServiceManager {
    private static final ServiceManager s_instance = new ServiceManager();

    public boolean debugMode;
    public boolean configured;
    public String appSecret;
    public String transmissionSecret;

    public static ServiceManager getInstance() {
        return s_instance;
    }

    /** A test's own call: not configured, no service started. */
    public static synchronized void reset() {
        s_instance.debugMode = s_instance.configured = false;
        s_instance.appSecret = s_instance.transmissionSecret = null;
        Analytics.getInstance().started = Crashes.getInstance().started = false;
    }

    /**
     * Unlike App Center, which logs an error and starts nothing when the secret is null or empty,
     * a null secret throws here and an empty one is accepted; any service class other than
     * Analytics starts Crashes.
     */
    public static void configure(Application application, String secretString, Class<?>... services) {
        ServiceManager manager = getInstance();
        synchronized (manager) {
            for (String entry : secretString.split(";")) {
                String[] pair = entry.split("=", 2);
                if (pair.length == 1 && !pair[0].isEmpty()) {
                    manager.appSecret = pair[0];
                } else if (pair[0].equals("appsecret")) {
                    manager.appSecret = pair[1];
                } else if (pair[0].equals("target")) {
                    manager.transmissionSecret = pair[1];
                }
            }
            manager.configured = true;
        }
        for (Class<?> service : services) {
            AppService instance = service == Analytics.class ? Analytics.getInstance() : Crashes.getInstance();
            instance.onStarted(application);
            AppCenterLog.info("AppCenter", service.getSimpleName() + " service started");
        }
    }
}
