// Stand-in for androidx.webkit's start-up result: only an unreached branch of app.tasks2.DispatchRunnable uses it.
package androidx.webkit;

public class WebViewStartUpResult {
}
