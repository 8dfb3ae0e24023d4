// Stand-in for Cronet's redirect callback task (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package callbacks;

public class RedirectEvent implements Runnable {
    public RedirectEvent(Object handler, Object callback, Object info, int kind) {
    }

    @Override
    public void run() {
    }
}
