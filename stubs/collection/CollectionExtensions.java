// Stand-in for the Kotlin standard library's collectionSizeOrDefault (under the name the code
// uses): the size of a collection, else the default.
package collection;

import java.util.Collection;

public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
