// Stand-in for Cronet's callback executor (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package http;

public class RedirectHandler {
    public void execute(Runnable task, String name) {
    }
}
