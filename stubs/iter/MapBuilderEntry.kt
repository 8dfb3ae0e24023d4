// Stand-in for kotlinx.collections.immutable's map-builder entry (internal in the library): one key
// and value met by the builder's entries iterator.
package iter

import collections.ParentIterator

class MapBuilderEntry(val parentIterator: ParentIterator, override val key: Any?, override val value: Any?) :
    Map.Entry<Any?, Any?>
