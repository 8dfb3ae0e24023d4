// Stand-in for WorkManager's preference mapping (under the names the code uses): a stored time, 0 when none.
package androidx.work.impl.utils;

public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static long a(Long value) {
        return value != null ? value : 0L;
    }
}
