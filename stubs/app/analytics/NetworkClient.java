// Stand-in for Helpshift's network client: its base address.
package app.analytics;

public class NetworkClient {
    public final String baseUrl;

    public NetworkClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
