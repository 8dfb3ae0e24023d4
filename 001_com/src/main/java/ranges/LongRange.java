/*
 * Long range with step 1 whose equality and hash use only first and last, treating all empty
 * ranges as equal, and which iterates through LongProgressionIterator.
 */
package ranges;

import java.util.Iterator;

public final class LongRange implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final long first;
    public final long last;
    public final long step;

    public LongRange(long start, long end) {
        this.first = start;
        // Every x % 1 is 0, so diff is always 0 and last equals end; for start 2, end 7 the code
        // computes 0 - 0 and keeps 7.
        if (start < end) {
            // align the end to the last element reachable from start with step 1
            long endMod = end % 1L;
            long endRem = endMod < 0L ? endMod + 1L : endMod;
            long startMod = start % 1L;
            long diff = (endRem - (startMod < 0L ? startMod + 1L : startMod)) % 1L;
            end -= diff < 0L ? diff + 1L : diff;
        }
        this.last = end;
        this.step = 1L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongRange)) {
            return false;
        }
        // Two empty ranges are equal whatever their bounds, so 9..2 equals 1..0.
        if (!isEmpty() || !((LongRange) obj).isEmpty()) {
            LongRange longRange = (LongRange) obj;
            if (this.first != longRange.first || this.last != longRange.last) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // All empty ranges share -1, matching equals.
            return -1;
        }
        long start = this.first;
        // Folds each long to 32 bits by xoring its high and low halves, then mixes 31 * first +
        // last; 1..2 gives 31 + 2 = 33.
        long startHash = start ^ (start >>> 32);
        long end = this.last;
        return (int) ((31 * startHash) + (end ^ (end >>> 32)));
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
