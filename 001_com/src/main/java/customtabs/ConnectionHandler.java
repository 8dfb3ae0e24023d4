/*
 * Reacts to a browser tab service connection in one of two ways, picked by mode. Mode 0 gives a
 * freshly created session to a ManageDataLauncherActivity. Any other mode warms the browser up and
 * unbinds straight away.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.google.androidbrowserhelper.trusted.ManageDataLauncherActivity;

/**
 * Callback for a service connection to the provider.
 */
public final class ConnectionHandler extends CustomTabsServiceConnection {

    /**
     * Fixed at construction. Mode 0 requires context to be a ManageDataLauncherActivity, because
     * the connect callback casts it.
     */
    public final int mode;
    public final Context context;

    /**
     * @param context Context of the connection.
     * @param mode 0 hands a new session to the activity, any other value unbinds after warming up.
     */
    public ConnectionHandler(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    private final void onServiceBound(ComponentName componentName) {}

    private final void onServiceUnbound(ComponentName componentName) {}

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {
        switch (mode) {
            case 0:
                {
                    ManageDataLauncherActivity activity = (ManageDataLauncherActivity) context;
                    if (!activity.isFinishing()) {
                        // Skipped when the activity is finishing, so a closing activity is never
                        // handed the session.
                        ManageDataLauncherActivity.a(activity, client.newSession(null, null));
                    }
                    return;
                }
            default:
                {
                    client.warmup();
                    // Unbinding this same connection ends the binding right after warmup is
                    // requested, so this branch acts once per bind.
                    context.unbindService(this);
                    return;
                }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
