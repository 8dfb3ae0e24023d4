/*
 * Opens a session for a ManageDataLauncherActivity and asks for validation of the activity's
 * settings uri. The validation result goes to the mode 0 NavigationCallback, which hands this
 * session to the activity.
 */
package customtabs;

import android.content.ComponentName;
import android.net.Uri;
import android.widget.Toast;

import browser.TabsClient;
import browser.TabsServiceConnection;
import browser.TabsSession;

import com.google.androidbrowserhelper.trusted.ManageDataLauncherActivity;

public final class SettingsServiceConnection extends TabsServiceConnection {
    public TabsSession session;
    public final ManageDataLauncherActivity activity;
    public final NavigationCallback navigationCallback;

    public SettingsServiceConnection(ManageDataLauncherActivity activity) {
        this.activity = activity;
        navigationCallback = new NavigationCallback(this, 0);
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, TabsClient client) {
        if (activity.isFinishing()) {
            return;
        }

        Uri settingsUri = activity.b();
        if (settingsUri == null) {
            throw new RuntimeException("Can't launch settings without an url");
        }

        // The session is stored before the warmup check, so it stays set even when the activity is
        // then finished.
        session = client.newSession(navigationCallback, null);
        // A false warmup shows a long toast from a string resource and finishes the activity
        // without requesting validation.
        if (!client.warmup()) {
            Toast.makeText(activity, activity.getString(2131886307), Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }

        session.validateRelationship(2, settingsUri);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) { }
}
