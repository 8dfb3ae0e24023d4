// Stand-in for App Center's user identity: the user id, and the listeners told of a new one.
package identity;

import java.util.HashSet;
import java.util.Set;

import common.AppCenterLog;

public final class IdentityManager {
    private static final IdentityManager s_instance = new IdentityManager();

    public Object userId;
    public final Set<Listener> listeners = new HashSet<>();

    public interface Listener {
        void onNewUserId(String userId);
    }

    public static IdentityManager getInstance() {
        return s_instance;
    }

    /** A user id for a transmission target is at most 256 characters. */
    public static boolean isValidUserId(String userId) {
        if (userId.length() > 256) {
            AppCenterLog.warn("AppCenter", "userId is limited to 256 characters.");
            return false;
        }
        return true;
    }
}
