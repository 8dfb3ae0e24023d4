// Stand-ins for the consent SDK's restriction vector (under the names the code uses; the SDK is not
// in the tree): the sets of ids kept under each item's key, the strategy that lists the sections
// and the known ids, and the status an item gives its ids.
package model

import com.usercentrics.tcf.core.model.SortedSet

enum class Status(val value: Int) { NOT_ALLOWED(0), REQUIRE_CONSENT(1), REQUIRE_LI(2) }

class SectionItem(val sectionId: Int?, private val status: Status) {
    fun status(): Status = status

    fun key(): String = "$sectionId-${status.value}"
}

class SectionStrategy(val sections: List<Any>?, val ids: Set<Int>?)

class SectionsInput(
    val sets: Map<String, SortedSet<Int>>,
    val strategy: SectionStrategy?,
    private val items: List<SectionItem>
) {
    /** The items whose set holds [id]; every item when [id] is null. */
    fun itemsFor(id: Int?): List<SectionItem> =
        items.filter { id == null || sets[it.key()]?.set?.contains(id) == true }
}
