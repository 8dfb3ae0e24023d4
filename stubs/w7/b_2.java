// Stand-in for Google transport's backend (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package w7;

public interface b_2 {
    Object a(y7.i_2 event);
}
