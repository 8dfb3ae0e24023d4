// Stand-in for androidx.webkit's WebViewCompat (under the names the code uses): only unreached branches of jobs.BackgroundTask and app.tasks2.DispatchRunnable use it.
package androidx.webkit;

import android.net.Uri;

public final class WebViewCompat {
    public static final Uri a = Uri.parse("*");

    private WebViewCompat() {
    }

    public interface WebViewStartUpCallback {
        void onSuccess(WebViewStartUpResult result);
    }
}
