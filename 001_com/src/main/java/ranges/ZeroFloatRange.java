/*
 * Fixed float range 0.0..0.0: all instances are equal and share one hash, and lessThanOrEqual
 * compares two Numbers by their float values.
 */
package ranges;

public final class ZeroFloatRange {
    public static boolean lessThanOrEqual(Comparable comparable, Comparable comparable2) {
        // Both arguments must be Numbers or the cast throws; lessThanOrEqual(1, 1.5) compares 1.0f
        // <= 1.5f and returns true.
        return ((Number) comparable).floatValue() <= ((Number) comparable2).floatValue();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ZeroFloatRange) && 0.0f == 0.0f;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.0f) + (Float.hashCode(0.0f) * 31);
    }

    @Override
    public final String toString() {
        return "0.0..0.0";
    }
}
