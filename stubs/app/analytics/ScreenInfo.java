// Stand-in for Google Analytics for Firebase's screen: its id, name and class.
package app.analytics;

public class ScreenInfo {
    public final long screenInstanceId;
    public final String screenName;
    public final String screenClass;

    public ScreenInfo(String screenName, String screenClass, long screenInstanceId) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.screenInstanceId = screenInstanceId;
    }
}
