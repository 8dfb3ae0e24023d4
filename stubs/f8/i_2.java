// Stand-in for Google transport's synchronization guard (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package f8;

public interface i_2 {
    Object h(Object section);
}
