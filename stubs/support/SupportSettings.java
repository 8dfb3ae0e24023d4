// Stand-in for Helpshift's support settings (under the names the code uses): store holds them,
// getResourceId reads a resource id from it (0 for none).
package support;

public class SupportSettings {
    public Object store;

    public int getResourceId(String key) {
        String value = ((com.facebook.a_2) store).c(key);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
