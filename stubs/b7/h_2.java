// Stand-in for the Facebook SDK's model helper (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package b7;

public class h_2 {
    public static h_2 e;

    public String d;
}
