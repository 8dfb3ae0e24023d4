/*
 * Keeps a map in two parallel arrays: hashes holds each entry's hash in ascending order, and array
 * holds the key of entry i at 2*i and its value at 2*i+1. Lookups binary-search the hashes, then
 * scan neighbouring entries with the same hash for an equal key, with null keys stored under hash
 * 0. equals, hashCode and toString read only the first size entries.
 */
package app.util3

class SimpleArrayMap
{
    // Must be sorted ascending over the first size entries, or binarySearch can miss keys that are
    // present.
    var hashes = ArrayUtils.EMPTY_INTS
    var array: Array<Any?> = ArrayUtils.EMPTY_OBJECTS
    var size = 0

    fun indexOf(hash: Int, key: Any): Int
    {
        val n = size
        if (n == 0)
        {
            return -1
        }

        // A negative c means no entry has this hash and is returned as it is; a non-negative c is
        // some entry in a run of equal hashes, not necessarily the first.
        val c = ArrayUtils.binarySearch(n, hash, hashes)
        if (c < 0 || key == array[c shl 1])
        {
            return c
        }
        // Search for a matching key after the found index
        var end = c + 1
        while (end < n && hashes[end] == hash)
        {
            if (key == array[end shl 1])
            {
                return end
            }
            end++
        }
        // Search for a matching key before the found index
        var i = c - 1
        while (i >= 0 && hashes[i] == hash)
        {
            if (key == array[i shl 1])
            {
                return i
            }
            i--
        }
        // Points just past the run of equal hashes: with hashes [3,5,5,7] and a missing key of
        // hash 5, the search hits index 1, end advances to 3, and ~3 = -4 is returned.
        return end.inv() // not found
    }

    fun indexOfNull(): Int
    {
        val n = size
        if (n == 0)
        {
            return -1
        }

        val c = ArrayUtils.binarySearch(n, 0, hashes)

        // Null keys all have a hash of 0. If the binary search hits a null key, that is the entry.
        // Otherwise the neighbouring entries with a hash of 0 are searched in both directions.
        if (c < 0 || array[c shl 1] == null)
        {
            return c
        }
        // Search for a matching null key after the found index
        var end = c + 1
        while (end < n && hashes[end] == 0)
        {
            if (array[end shl 1] == null)
            {
                return end
            }
            end++
        }
        // Search for a matching null key before the found index
        var i = c - 1
        while (i >= 0 && hashes[i] == 0)
        {
            if (array[i shl 1] == null)
            {
                return i
            }
            i--
        }
        return end.inv() // not found
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other)
            return true
        return try
        {
            when (other)
            {
                is SimpleArrayMap ->
                {
                    if (size != other.size)
                        false
                    else
                    {
                        for (i in 0 until size)
                        {
                            val key = array[i shl 1]
                            val value = array[(i shl 1) + 1]
                            val index = if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)
                            val otherValue: Any? = if (index >= 0) other.array[(index shl 1) + 1] else null

                            // A missing key also yields a null otherValue, so the lookup is
                            // repeated to require that the key exists in other with a null value.
                            if (value == null)
                            {
                                if (otherValue != null ||
                                        (if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)) < 0)
                                    return false
                            }
                            else if (value != otherValue)
                                return false
                        }
                        true
                    }
                }
                is Map<*, *> ->
                {
                    if (size != other.size)
                    {
                        false
                    }
                    else
                    {
                        for (i in 0 until size)
                        {
                            val key = array[i shl 1]
                            val value = array[(i shl 1) + 1]
                            val otherValue = other[key]
                            if (value == null)
                            {
                                // containsKey separates a key mapped to null from an absent key.
                                if (otherValue != null || !other.containsKey(key))
                                    return false
                            }
                            else if (value != otherValue)
                            {
                                return false
                            }
                        }
                        true
                    }
                }
                else -> false
            }
        }
        catch (e: NullPointerException)
        {
            // Map.get or containsKey may throw these for keys the other map does not accept; the
            // maps then count as unequal.
            false
        }
        catch (e: ClassCastException)
        {
            false
        }
    }

    override fun hashCode(): Int
    {
        val hashes = hashes
        val array = array
        val s = size
        var result = 0
        var i = 0
        var v = 1
        while (i < s)
        {
            val value = array[v]
            // Sums each stored hash xor its value's hash, so entry order does not matter: hashes
            // [1,2] with value hashes 3 and 0 give (1 xor 3)+(2 xor 0) = 4.
            result += hashes[i] xor (value?.hashCode() ?: 0)
            i++
            v += 2
        }
        return result
    }

    override fun toString(): String
    {
        if (size <= 0)
        {
            return "{}"
        }

        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0 until size)
        {
            if (i > 0)
            {
                buffer.append(", ")
            }
            val key = array[i shl 1]
            // A key or value that is this map prints as "(this Map)" instead of recursing into
            // toString.
            if (key !== this)
            {
                buffer.append(key)
            }
            else
            {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value = array[(i shl 1) + 1]
            if (value !== this)
            {
                buffer.append(value)
            }
            else
            {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }

}
