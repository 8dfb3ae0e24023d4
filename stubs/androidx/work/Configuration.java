// Stand-in for WorkManager's Configuration (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package androidx.work;

public class Configuration {
}
