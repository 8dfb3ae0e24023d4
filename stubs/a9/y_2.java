// Stand-in for a hashing helper that the shipped build put under this name (under the name the code
// uses): f adds a boolean's hash to the running hash and multiplies by the factor, as a data class does.
package a9;

public final class y_2 {
    private y_2() {
    }

    public static int f(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
