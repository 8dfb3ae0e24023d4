/*
 * Answers extra callbacks from the browser. Without a crash_reason string it returns Bundle.EMPTY.
 * With one it returns a new bundle, which is marked success, and a c_2 task is posted to the main
 * thread, only for quality_enforcement.crash.
 */
package customtabs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsCallback;

public final class CrashCallback extends CustomTabsCallback { 
    
    @Override
    public final Bundle extraCallbackWithResult(String name, Bundle bundle) {
        String crashReason = null;
        if(bundle != null) {
            crashReason = bundle.getString("crash_reason");
        }
        if(crashReason == null) return Bundle.EMPTY;
        Bundle bundle2 = new Bundle();
        if(name.equals("quality_enforcement.crash")) {
            bundle2.putBoolean("success", true);
            new Handler(Looper.getMainLooper()).post(new com.facebook.appevents.c_2(crashReason, 1));
        }
        return bundle2;
    }
}
