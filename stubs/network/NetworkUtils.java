// Stand-in for Helpshift's network helpers: the headers of a request.
package network;

import device.DeviceInfo;
import java.util.HashMap;

public class NetworkUtils {
    public static HashMap<String, String> buildHeaders(DeviceInfo deviceInfo, String platformId) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-hs-request-id", deviceInfo.getOrCreateDeviceId());
        headers.put("x-hs-platform-id", platformId);
        return headers;
    }
}
