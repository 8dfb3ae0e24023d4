// Stand-in for Airship's permission (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package qk;

public class a_2 {
}
