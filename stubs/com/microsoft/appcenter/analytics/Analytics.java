// Stand-in for App Center Analytics (see core.AppService): counts the sessions that the app's
// foreground periods start, for a run to read back.
package com.microsoft.appcenter.analytics;

import android.app.Activity;

import java.lang.ref.WeakReference;

import appchannel.ChannelGroup;
import core.AppService;

public final class Analytics extends AppService {
    private static final Analytics s_instance = new Analytics();

    /** The channel its logs go to. */
    public ChannelGroup a;
    /** The activity in the foreground. */
    public WeakReference<Activity> d;
    public int sessions;
    public boolean inForeground;

    public static Analytics getInstance() {
        return s_instance;
    }

    /** Runs the task on the background thread once started. */
    public synchronized void o(Runnable task) {
        if (started) {
            background().post(task);
        }
    }
}
