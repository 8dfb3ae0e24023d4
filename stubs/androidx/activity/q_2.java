// Stand-in for androidx.activity's API 33 helper (under the name the code uses): registers a back
// callback with the platform dispatcher.
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class q_2 {
    private q_2() {
    }

    public static void A(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}
