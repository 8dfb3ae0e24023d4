// Stand-in for androidx.datastore's Serializer (not served on Maven Central; under
// the name the code uses): how a store's value is read from and written to its file.
package m3;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface o1_2 {
    Object getDefaultValue();

    Object readFrom(InputStream input, Continuation completion) throws java.io.IOException;

    Object writeTo(Object value, OutputStream output, Continuation completion) throws java.io.IOException;
}
