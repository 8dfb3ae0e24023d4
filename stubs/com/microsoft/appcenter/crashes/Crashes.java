// Stand-in for App Center Crashes (see core.AppService): once started it knows whether the app is
// debuggable (errors.CrashesState).
package com.microsoft.appcenter.crashes;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import core.AppService;
import errors.CrashesState;

public final class Crashes extends AppService {
    private static final Crashes s_instance = new Crashes();

    public static Crashes getInstance() {
        return s_instance;
    }

    @Override
    public synchronized void onStarted(Application application) {
        super.onStarted(application);
        CrashesState.debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
