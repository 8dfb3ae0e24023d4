package app.consent.bits

import model.SectionsInput
import model.Status

/**
 * Builds a mapping from section id to a string that repeats, once per id, the value of
 * the lowest-valued status found for that section.
 */
object SectionMapBuilder {

    fun computeSectionMap(value: SectionsInput): LinkedHashMap<Int, String> {
        // Highest id held by any of the input's sets
        val maxId = value.sets
            .values
            .mapNotNull { it.set.lastOrNull() }
            .fold(0) { acc, last -> maxOf(last, acc) }

        // Default number of sections if no strategy is specified
        val sectionCount = value.strategy?.sections?.size ?: 11

        // Keys are section ids 1..sectionCount in insertion order. When no set holds any id, maxId
        // is 0 and every section maps to an empty string.
        return (1..sectionCount).associateTo(LinkedHashMap()) { sectionId ->
            val statusOrder =
                (1..maxId).mapNotNull { id ->
                    // Lowest-ordinal status among this id's items that belong to the section
                    val items = value.itemsFor(id)
                    var best: Status? = null
                    for (item in items) {
                        val itemSection = item.sectionId
                        if (itemSection != null && itemSection == sectionId) {
                            val status = item.status()
                            if (best == null || best.ordinal > status.ordinal) best = status
                        }
                    }
                    // An id with no item in this section yields null and is dropped from the
                    // candidates.
                    best
                }.maxByOrNull { -it.value }

            // maxByOrNull on the negated value picks the status with the smallest value. For value
            // 2 and maxId 3 this gives "222", or "" if no id had a status.
            sectionId to (statusOrder?.let { s ->
                buildString { repeat(maxId) { append(s.value) } }
            } ?: "")
        }
    }
}
