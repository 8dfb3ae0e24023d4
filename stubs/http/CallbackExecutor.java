// Stand-in for Cronet's callback executor (under the member names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package http;

public class CallbackExecutor {
    public void execute(Runnable task, String name) {
    }
}
