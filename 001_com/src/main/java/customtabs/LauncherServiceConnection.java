/*
 * Once the browser service connects, opens a session, stores it on the shared CustomTabsConnection
 * and runs whichever pending runnable matches the outcome; a disconnect clears the stored session.
 * The pending runnables are public fields that callers set before the connection arrives, and
 * every connect attempt clears them.
 */
package customtabs;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import browser.TabsCallback;
import browser.TabsClient;
import browser.TabsServiceConnection;

/** Creates a session once the browser service is connected. */
public final class LauncherServiceConnection extends TabsServiceConnection {
    public final CustomTabsConnection params;
    public final TabsCallback callback;

    public LauncherServiceConnection(CustomTabsConnection params, TabsCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, TabsClient client) {
        PackageManager packageManager = params.context.getPackageManager();
        // Warmup is requested only for a package in KNOWN_PACKAGES that fails the
        // supportFromPackage check against 368300000.
        if (BrowserPackages.KNOWN_PACKAGES.contains(params.packageName)
                && !BrowserPackages.supportFromPackage(packageManager, params.packageName, 368300000)) {
            client.warmup();
        }

        try {
            // The PendingIntent uses sessionId as its request code, so sessions with different ids
            // get distinct PendingIntents.
            params.session =
                    client.newSession(callback, PendingIntent.getActivity(client.context,
                            params.sessionId, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            if (params.session != null && pendingSuccess != null) {
                pendingSuccess.run();
            } else if (params.session == null && pendingFailure != null) {
                pendingFailure.run();
            }
        } catch (RuntimeException e) {
            // A RuntimeException from session creation is logged and reported through the failure
            // callback when one is set.
            Log.w("TwaLauncher", e);
            if (pendingFailure != null) {
                pendingFailure.run();
            }
        }

        // Clearing both here means each runnable fires at most once per connection, whether the
        // session was created, came back null or threw.
        pendingSuccess = null;
        pendingFailure = null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        params.session = null;
    }

    public androidx.work.impl.DeferredCallRunnable pendingSuccess;
    public androidx.work.impl.DeferredCallRunnable pendingFailure;
}
