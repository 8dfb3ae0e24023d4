// Stand-in for kotlinx.collections.immutable's map-builder entries iterator (internal in the
// library) under the name the code uses; the code holds it and names the type only.
package collections

abstract class ParentIterator
