// Stand-in for the disk LRU cache that app.cache.FileCache holds (under the name the code uses): the
// code only closes it.
package qp;

import java.io.Closeable;

public class i_2 implements Closeable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
