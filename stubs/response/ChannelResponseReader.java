// Stand-in for an Airship channel response reader (under the name the code uses), which app.ads.TypedProvider implements.
package response;

import java.util.Map;

public interface ChannelResponseReader {
    Object getChannelId(int requestCode, String resultCode, Map<?, ?> data);
}
