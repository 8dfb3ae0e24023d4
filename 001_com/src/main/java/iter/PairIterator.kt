/*
 * Walks a flat buffer two slots at a time, yielding each pair as a `MapBuilderEntry` tied to the
 * parent iterator.
 */
package iter

import collections.ParentIterator

class PairIterator(@JvmField val parentIterator: ParentIterator) : ArrayIterator() {

    /**
     * Starting at index 0, a call reads slots 0 and 1 and leaves index at 2, so a slot must exist
     * after `index`.
     */
    override fun next(): Any? {
        val array = buffer

        val first = array[index++]
        val second = array[index++]

        return MapBuilderEntry(parentIterator, first, second)
    }
}
