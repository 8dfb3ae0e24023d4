// Stand-in for Google Analytics for Firebase's DMA consent: a stored value and the source that set it ("source:value").
package app.analytics;

public class DmaConsent {
    public final int source;
    public final String value;

    public DmaConsent(int source, String value) {
        this.source = source;
        this.value = source + ":" + value;
    }

    public static DmaConsent parse(String stored) {
        if (stored == null || stored.indexOf(':') < 0) {
            return new DmaConsent(100, "");
        }
        int colon = stored.indexOf(':');
        return new DmaConsent(Integer.parseInt(stored.substring(0, colon)), stored.substring(colon + 1));
    }
}
