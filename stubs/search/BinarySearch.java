// Stand-in for ExoPlayer's binary search helper (under the name the code uses): the index of the
// first element at or above the value.
package search;

public final class BinarySearch {
    private BinarySearch() {
    }

    public static int ceilIndex(long[] array, long value, boolean inclusive) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        if (!inclusive) {
            while (index < array.length - 1 && array[index + 1] == value) {
                index++;
            }
            return index + 1;
        }
        while (index > 0 && array[index - 1] == value) {
            index--;
        }
        return index;
    }
}
