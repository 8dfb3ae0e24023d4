// Stand-in for Cronet's Java URL request (under the member names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package http;

public class JavaUrlRequest {
    public Object redirectUrl;
    public CallbackExecutor handler = new CallbackExecutor();

    public void execute(Runnable task, String name) {
    }
}
