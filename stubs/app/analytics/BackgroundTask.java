// Stand-in for Google Analytics for Firebase's task for the app going to the background.
package app.analytics;

public class BackgroundTask implements Runnable {
    public final Holder holder;
    public final long elapsedMs;
    public final Long timestamp;

    public BackgroundTask(Holder holder, long elapsedMs, Long timestamp) {
        this.holder = holder;
        this.elapsedMs = elapsedMs;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        new TaskDispatcher(this, 3).run();
    }

    public static final class Holder {
        public Object session;
    }
}
