// Stand-in for Cronet's request finished listener (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package http;

public interface RequestObserver {
    void onRequestFinished(RequestResult result);
}
