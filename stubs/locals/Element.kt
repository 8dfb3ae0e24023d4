// Stand-ins for Compose UI's modifier locals (under the names the code uses; Compose is not served
// as a jar): an element that provides a value under a key, one that is told of the scope it is
// attached in, and the scope that gives the value under a key.
package locals

import keys.ModifierLocalKey

interface Element {
    val key: ModifierLocalKey
    val value: Any
}

interface ScopeAware {
    fun attach(scope: Scope)
}

interface Scope {
    operator fun get(key: ModifierLocalKey): Any?
}
