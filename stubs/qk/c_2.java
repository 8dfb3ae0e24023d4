// Stand-in for Airship's permission status (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package qk;

public enum c_2 {
    GRANTED, DENIED, NOT_DETERMINED
}
