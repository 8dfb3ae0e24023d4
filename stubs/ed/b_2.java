// Stand-in for androidx.browser's splash image transfer (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package ed;

public interface b_2 {
    void execute();
}
