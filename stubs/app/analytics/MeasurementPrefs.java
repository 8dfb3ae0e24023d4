// Stand-in for Google Analytics for Firebase's preferences.
package app.analytics;

public class MeasurementPrefs {
    public final Flag backgroundFlag = new Flag();

    public static final class Flag {
        public volatile boolean enabled;

        public void setEnabled(boolean value) {
            enabled = value;
        }
    }
}
