// Stand-in for an App Center service (Analytics, Crashes). App Center is a crash and analytics
// service that is not rebuilt here: a service is started by ServiceManager.configure, and its
// work runs on App Center's one background thread, in order.
package core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import deferred.DeferredValue;

public abstract class AppService {
    private static Handler s_background;

    public volatile boolean started;
    /** The application context, once started. */
    public Context e;

    protected static synchronized Handler background() {
        if (s_background == null) {
            HandlerThread thread = new HandlerThread("AppCenter");
            thread.start();
            s_background = new Handler(thread.getLooper());
        }
        return s_background;
    }

    public synchronized void onStarted(Application application) {
        e = application;
        started = true;
    }

    /** Runs the task in the background; a service that isn't started answers disabledValue. */
    public synchronized void postAsync(Runnable task, DeferredValue result, Object disabledValue) {
        if (started) {
            background().post(task);
        } else {
            result.complete(disabledValue);
        }
    }
}
