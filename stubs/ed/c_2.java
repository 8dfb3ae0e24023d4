// Stand-in for androidx.browser's splash screen strategy (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package ed;

public interface c_2 {
}
