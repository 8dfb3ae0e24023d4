/*
 * Creates extras whose map starts with all of initialExtras' entries.
 */
package app.viewmodel

class MutableExtras(initialExtras: BaseExtras) : BaseExtras() {
    init {
        map.putAll(initialExtras.map)
    }
}
