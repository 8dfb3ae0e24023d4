// Stand-in for the Nanigans SDK's suppression list: the events that the service asks not to be
// sent.
package tracking;

import java.util.ArrayList;
import java.util.List;

public final class SuppressionState {
    public static final SuppressionState checker = new SuppressionState();

    public volatile List<SuppressItem> suppressed = new ArrayList<>();

    private SuppressionState() {
    }

    public boolean isBlocked(PendingEvent event) {
        for (SuppressItem item : suppressed) {
            if ((item.category == null || item.category == event.category)
                    && (item.value == null || item.value.equals(event.name))) {
                return true;
            }
        }
        return false;
    }
}
