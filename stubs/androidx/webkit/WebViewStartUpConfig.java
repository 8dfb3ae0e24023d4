// Stand-in for androidx.webkit's start-up config: only unreached branches of jobs.BackgroundTask use it.
package androidx.webkit;

public class WebViewStartUpConfig {
    public boolean shouldRunUiThreadStartUpTasks() {
        return false;
    }
}
