// Stand-in for androidx.lifecycle's CreationExtras (served only as an AAR; under the name the code
// uses): the extras a view model is created with, by key.
package app.viewmodel

abstract class BaseExtras {
    val map: MutableMap<Any, Any?> = LinkedHashMap()
}
