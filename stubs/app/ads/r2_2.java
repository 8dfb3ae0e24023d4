// Stand-in for a hashing helper that the shipped build put under this name (under the name the code
// uses): f adds an int's hash to the running hash and multiplies by the factor, as a data class does.
package app.ads;

public final class r2_2 {
    private r2_2() {
    }

    public static int f(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}
