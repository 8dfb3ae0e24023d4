/*
 * Walks a long progression from first toward last by step, boxing each value. nextValue is the
 * value next() returns, and hitting finalElement clears hasNext rather than stepping beyond it.
 */
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongProgressionIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final long finalElement;
    public boolean hasNext;
    public final long step;
    public long nextValue;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        // an empty progression starts exhausted
        this.hasNext = step > 0 ? first <= last : first >= last;
        // An empty progression, such as first 5, last 3, step 1, starts with nextValue at last, so
        // the first next() throws NoSuchElementException.
        this.nextValue = this.hasNext ? first : last;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override // java.util.Iterator
    public final Object next() {
        long value = this.nextValue;
        // Stepping stops only on an exact match, so last must lie on the progression: 0, 6, 3
        // yields 0, 3, 6.
        if (value != this.finalElement) {
            this.nextValue = this.step + value;
        } else {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        }
        return Long.valueOf(value);
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
