// Stand-in for Helpshift's unread-count handler state.
package core;

import java.util.concurrent.ConcurrentHashMap;

public class UnreadCountHandler {
    public final Object pendingRequests = new ConcurrentHashMap<String, Object>();
    public Object reportingHelper;
    public Object accountManager;
    public Object eventDispatcher;
}
