// Stand-in for androidx.webkit's glue to the WebView provider (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package v4;

import androidx.webkit.WebViewStartUpConfig;

public final class y_2 {
    public static final y_2 a = new y_2();

    public void a(WebViewStartUpConfig config, Object callback) {
    }
}
