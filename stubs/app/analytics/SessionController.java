// Stand-in for Google Analytics for Firebase's session controller.
package app.analytics;

public class SessionController {
    public volatile boolean stopped;

    public void stop() {
        stopped = true;
    }
}
