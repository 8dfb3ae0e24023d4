// Stand-in for Cronet's Java URL request (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package http;

public class ResponseSession {
    public Object redirectUrl;
    public RedirectHandler handler = new RedirectHandler();

    public void execute(Runnable task, String name) {
    }
}
