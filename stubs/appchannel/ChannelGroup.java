// Stand-in for App Center's log channel: its listeners, and whether it is enabled.
package appchannel;

import com.google.firebase.messaging.o_2;
import java.util.ArrayList;
import java.util.List;

public class ChannelGroup {
    public final List<Object> listeners = new ArrayList<>();
    public volatile boolean enabled = true;
    public volatile boolean suspended;

    public void suspend(boolean deleteLogs, o_2 exception) {
        suspended = true;
    }
}
