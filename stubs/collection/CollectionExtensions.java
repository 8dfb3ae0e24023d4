// Stand-in for the Kotlin standard library's collectionSizeOrDefault (under the name the code
// uses): the size of a collection, else the default. It stays because the library keeps that
// function internal to Kotlin callers (AttrHelper.kt is Kotlin); Java reaches the library's own.
package collection;

public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
