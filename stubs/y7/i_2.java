// Stand-in for Google transport's EventInternal (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package y7;

public class i_2 {
}
