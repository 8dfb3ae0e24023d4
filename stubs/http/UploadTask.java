// Stand-in for Cronet's upload task (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package http;

public class UploadTask implements Runnable {
    public UploadTask(JavaUrlRequest session, Object buffer, int kind) {
    }

    @Override
    public void run() {
    }
}
