// Stand-in for androidx.browser's CustomTabsSession: a session with one browser. Origins can't be
// verified with a browser here, so no relation is ever validated.
package androidx.browser.customtabs;

import android.content.ComponentName;
import android.net.Uri;

public class CustomTabsSession {
    final ComponentName browser;

    CustomTabsSession(ComponentName browser) {
        this.browser = browser;
    }

    public String getPackageName() {
        return browser.getPackageName();
    }

    /** Asks the browser to validate a relation (1 or 2) with the origin: false here. */
    public boolean c(int relation, Uri origin) {
        return false;
    }
}
