// Stand-in for kotlinx.collections.immutable's trie-node iterator base (the library keeps it
// internal, so the code's name can't be pointed at it): iterates a node's buffer from index on.
package iter

abstract class ArrayIterator : Iterator<Any?> {
    var buffer: Array<Any?> = emptyArray()
    var index = 0

    override fun hasNext(): Boolean = index < buffer.size
}
