// Stand-in for a value of the Kotlin library whose name the shipped build hides (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package en;

public class g_2 {
}
