// Stand-in for androidx's activity recreator callbacks: the activity being recreated.
package recreate;

import android.app.Activity;
import android.os.Bundle;

public class RecreationCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
    public Object currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Keeps any created activity; androidx's callbacks ignore creation and clear the activity
        // when it is destroyed.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
