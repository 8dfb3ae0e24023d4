// Stand-in for the Facebook SDK's CrashShieldHandler (under the names the code uses): a class whose
// code threw is marked and skipped from then on.
package crash;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashReporter {
    private static final Set<Object> crashing = ConcurrentHashMap.newKeySet();

    private CrashReporter() {
    }

    public static boolean isCrashing(Object owner) {
        return crashing.contains(owner);
    }

    public static boolean isDisabled(Object owner) {
        return isCrashing(owner);
    }

    public static void logError(Object owner, Throwable error) {
        handle(owner, error);
    }

    public static void handleThrowable(Object owner, Throwable error) {
        handle(owner, error);
    }

    public static void handle(Object owner, Throwable error) {
        crashing.add(owner);
        Log.w("CrashShield", "disabled after a failure: " + owner, error);
    }
}
