// Stand-in for androidx.browser's CustomTabsCallback: what a browser tells a session. No browser's
// service protocol is spoken here, so nothing calls it but a test.
package androidx.browser.customtabs;

import android.os.Bundle;

public class CustomTabsCallback {
    public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
        return null;
    }
}
