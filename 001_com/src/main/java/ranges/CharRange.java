/*
 * Holds a char range from start to end with step 1 and walks it through a CharProgressionIterator
 * built from first, last and step.
 */
package ranges;

import java.util.Iterator;

public abstract class CharRange implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharRange(char start, char end) {
        this.first = start;
        // last element reached when stepping by 1
        this.last = (char) kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, 1);
        this.step = 1;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // Each call builds a fresh iterator, so the same range can be walked more than once.
        return new kotlin.ranges.CharProgressionIterator(this.first, this.last, this.step);
    }
}
