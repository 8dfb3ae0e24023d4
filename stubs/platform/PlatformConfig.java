// Stand-in for Helpshift's platform config: its key store and platform id.
package platform;

public class PlatformConfig {
    public Object store;
    public String platformId;

    public String getPlatformId() {
        return platformId;
    }
}
