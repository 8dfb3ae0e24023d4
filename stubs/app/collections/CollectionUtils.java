// Stand-in for a Kotlin-collections helper as the Facebook SDK used it (under the name the code
// uses): listOf gives a one-element list.
package app.collections;

import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
