// Stand-in for Google Analytics for Firebase's upload scheduler: the delay of the next upload.
package app.analytics;

public class UploadScheduler {
    public volatile long nextDelay = -1;

    public void schedule(long delay) {
        nextDelay = delay;
    }
}
