/*
 * Int range whose equality, hashing and text use only first and last; every empty range counts as
 * equal to every other.
 */
package ranges;

public final class IntRange extends kotlin.ranges.IntProgression {
    /**
     * First 1 above last 0 makes this range empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        // Two empty ranges are equal whatever their bounds, so 5..3 equals 1..0; step is never
        // compared.
        if (!isEmpty() || !((IntRange) obj).isEmpty()) {
            IntRange intRange = (IntRange) obj;
            if (getFirst() != intRange.getFirst() || getLast() != intRange.getLast()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // One shared hash for all empty ranges keeps hashCode consistent with equals.
            return -1;
        }
        return (getFirst() * 31) + getLast();
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final String toString() {
        return getFirst() + ".." + getLast();
    }
}
