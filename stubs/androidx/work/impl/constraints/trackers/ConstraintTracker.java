// Stand-in for WorkManager's ConstraintTracker, which only an unreached branch calls.
package androidx.work.impl.constraints.trackers;

import java.util.List;

public class ConstraintTracker<T> {
    public static void a(List<?> listeners, ConstraintTracker<?> tracker) {
    }
}
