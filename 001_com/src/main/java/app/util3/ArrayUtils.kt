package app.util3

object ArrayUtils
{
    @JvmField
    val EMPTY_INTS = IntArray(0)
    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    /**
     * Binary search for a given value in a sorted integer array
     *
     * @param size The size of the array to search
     * @param value The value to search for
     * @param array The sorted array to search in
     * @return The index of [value] in [array], or the bitwise complement (~n) of its insertion point
     */
    fun binarySearch(size: Int, value: Int, array: IntArray): Int
    {
        var lo = 0
        var hi = size - 1
        while (lo <= hi)
        {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            if (midVal < value)
            {
                lo = mid + 1
            }
            else if (midVal > value)
            {
                hi = mid - 1
            }
            else
            {
                return mid // value found
            }
        }
        return lo.inv() // value not present
    }
}
