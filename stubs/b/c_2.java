// Stand-in for a helper that the shipped build put under this name (under the name the code uses): only an unreached branch of
// androidx.work.impl.d_2 calls it.
package b;

public final class c_2 {
    private c_2() {
    }

    public static int z(int mode) {
        return mode;
    }
}
