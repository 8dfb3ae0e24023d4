// Stand-in for Google Analytics for Firebase's app settings: the current app instance id.
package app.analytics;

public class AppSettings {
    public String currentId;

    public void reset() {
        currentId = null;
    }
}
