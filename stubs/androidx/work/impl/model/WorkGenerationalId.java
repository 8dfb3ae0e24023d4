// Stand-in for WorkManager's WorkGenerationalId (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package androidx.work.impl.model;

public class WorkGenerationalId {
}
