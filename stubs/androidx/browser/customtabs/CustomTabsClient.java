// Stand-in for androidx.browser's CustomTabsClient: binds a browser's Custom Tabs service and opens
// sessions on it. No browser's service protocol is spoken here: warm-up only tells whether the
// service is still bound.
package androidx.browser.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class CustomTabsClient {
    public static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    final ComponentName name;
    final IBinder service;

    CustomTabsClient(ComponentName name, IBinder service) {
        this.name = name;
        this.service = service;
    }

    public static boolean bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection) {
        Intent intent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
        if (packageName != null) intent.setPackage(packageName);
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    /** Warm-up: true while the browser's service is bound. */
    public boolean d() {
        return service != null && service.isBinderAlive();
    }

    public boolean warmup() {
        return d();
    }

    public CustomTabsSession newSession(Object callback, Object id) {
        return c(callback, id);
    }

    /** A new session with the browser; the callback and id are not used here. */
    public CustomTabsSession c(Object callback, Object id) {
        return new CustomTabsSession(name);
    }
}
