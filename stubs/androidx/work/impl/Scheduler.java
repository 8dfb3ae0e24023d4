// Stand-in for WorkManager's Scheduler (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package androidx.work.impl;

public interface Scheduler {
}
