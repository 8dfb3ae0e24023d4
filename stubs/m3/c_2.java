// Stand-in for androidx.datastore's CorruptionException (under the name the code uses): a store's
// file that can't be read.
package m3;

import java.io.IOException;

public final class c_2 extends IOException {
    public c_2(String message, Throwable cause) {
        super(message, cause);
    }
}
