// Stand-in for WorkManager's WorkDatabase (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package androidx.work.impl;

public abstract class WorkDatabase {
}
