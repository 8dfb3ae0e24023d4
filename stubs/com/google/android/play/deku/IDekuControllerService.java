// Stand-ins for the Play Store's Deku (games sidekick) services (not rebuilt: they live in the Play
// Store, which this machine lacks): the broker and the controller with the calls
// DekuLifecycleManager makes on it.
package com.google.android.play.deku;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;

public interface IDekuControllerService {
    void onActivityCreated(String activityName, Bundle extras);

    void onActivityStarted(String activityName, Bundle extras);

    void onActivityResumed(String activityName, IBinder windowToken, Bundle extras);

    void onWindowUpdated(IBinder windowToken, Bundle extras);

    void onActivityPaused(String activityName, Bundle extras);

    void onActivityStopped(String activityName, Bundle extras);

    void onActivityDestroyed(String activityName, Bundle extras);

    void onDisplayChanged(Rect bounds, int densityDpi, Bundle extras);

    void logError(int methodId, String errorClass, String stackTrace, Bundle extras);
}
