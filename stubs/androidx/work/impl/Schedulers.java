// Stand-in for WorkManager's Schedulers (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package androidx.work.impl;

import java.util.List;

import androidx.work.Configuration;
import androidx.work.impl.model.WorkGenerationalId;

public final class Schedulers {
    private Schedulers() {
    }

    public static void b(List<Scheduler> schedulers, WorkGenerationalId id, Configuration configuration,
            WorkDatabase database) {
    }
}
