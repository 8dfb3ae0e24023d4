package ranges;

import java.util.Iterator;

public abstract class CharRange implements Iterable, markers.MappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharRange(char start, char end) {
        this.first = start;
        // last element reached when stepping by 1
        this.last = (char) android.support.v4.media.session.b_2.v(start, end, 1);
        this.step = 1;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // Each call builds a fresh iterator, so the range can be iterated any number of times.
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
