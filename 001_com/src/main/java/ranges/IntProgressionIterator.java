/*
 * Walks an int progression from first toward last by step, boxing each value in next(). nextValue
 * holds the value the next call returns, and reaching finalElement clears hasNext instead of
 * stepping past it.
 */
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final int finalElement;
    public boolean hasNext;
    public final int step;
    public int nextValue;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // an empty progression starts exhausted
        this.hasNext = step > 0 ? first <= last : first >= last;
        // For an empty progression nextValue is last, so nextInt sees finalElement with hasNext
        // false and throws; for example first 5, last 3, step 1.
        this.nextValue = this.hasNext ? first : last;
    }

    public final int nextInt() {
        int value = this.nextValue;
        // last must be reachable from first by whole steps: 1, 5, 2 yields 1, 3, 5 and then stops
        // at 5.
        if (value != this.finalElement) {
            this.nextValue = this.step + value;
            return value;
        }
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        this.hasNext = false;
        return value;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override // java.util.Iterator
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
