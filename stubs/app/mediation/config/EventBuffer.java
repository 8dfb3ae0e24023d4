// Stand-in for an SDK's buffer of log events (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package app.mediation.config;

import java.util.ArrayList;
import java.util.List;

public final class EventBuffer {
    public static int[] ignoredIds = new int[0];
    public static int[] pendingIds = new int[0];
    public static int batchCount;
    private static final List<Object> events = new ArrayList<>();

    private EventBuffer() {
    }

    public static List<Object> events() {
        return events;
    }
}
