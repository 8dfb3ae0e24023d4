// Stand-in for a helper that the shipped build put under this name (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls z; e adds a long's hash to the running hash and multiplies by the factor, as a data class does.
package b;

public final class c_2 {
    private c_2() {
    }

    public static int z(int mode) {
        return mode;
    }

    public static int e(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
