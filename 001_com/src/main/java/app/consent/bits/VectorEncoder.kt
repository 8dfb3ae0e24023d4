/*
 * Encodes a SectionsInput as 0/1 characters: a 12-character set count, then, when a strategy is
 * present, per item a 6-character section id, a 2-character status and a 12-character count of
 * range entries over the ids stored under the item's key.
 */
package app.consent.bits

import com.usercentrics.tcf.core.model.SortedSet
import common.IntValue
import model.SectionsInput

object VectorEncoder {


    fun encodePrVector(prVector: SectionsInput): String {
        val sets = prVector.sets
        var encoded: String = NumberCodec.encode(IntValue(sets.size), 12)
        val strategy = prVector.strategy
        // With no sets or no strategy, only the set count is returned.
        if (sets.isNotEmpty() && strategy != null) {
            for (item in prVector.itemsFor(null)) {
                // Each item must carry a section id; a null one throws here.
                val sectionId: Int = item.sectionId!!
                val withId: String = encoded + NumberCodec.encode(IntValue(sectionId), 6)
                val withStatus: String = withId + NumberCodec.encode(IntValue(item.status().value), 2)
                var ids: List<Int> = emptyList()
                val key: String = item.key()
                if (sets.containsKey(key)) {
                    ids = (sets[key] as SortedSet<Int>).set.toList()
                }
                val count = ids.size
                var ranges = ""
                var rangeCount = 0
                var rangeStart = 0
                for (index in 0 until count) {
                    val id = ids[index]
                    // Zero marks that no run is open, so the current id opens one and is counted.
                    if (rangeStart == 0) {
                        rangeCount++
                        rangeStart = id
                    }
                    val lastIndex = count - 1
                    if (index != lastIndex) {
                        val nextId = ids[index + 1]
                        val maxId = ids[lastIndex]
                        // Next id after this one that the strategy lists, or this id if there is none
                        var nextListed = id + 1
                        while (true) {
                            if (nextListed > maxId) {
                                nextListed = id
                                break
                            }
                            if (strategy.ids?.contains(nextListed) == true) break
                            nextListed++
                        }
                        // The run stays open while the next id is no further than the next id the
                        // strategy lists: ids [1,2,5] with strategy ids {1,2,5} give one run from
                        // 1 to 5, but with {1,2,3,5} they split into 1 to 2 and 5.
                        if (nextId <= nextListed) continue
                    }
                    val isRange = id != rangeStart
                    ranges += BitStrings.formatBit(isRange)
                    ranges += NumberCodec.encode(IntValue(rangeStart), 16)
                    if (isRange) {
                        ranges += NumberCodec.encode(IntValue(id), 16)
                    }
                    rangeStart = 0
                }
                // withStatus was built from the previous encoded value, so each item is appended
                // after the earlier ones.
                encoded = withStatus + NumberCodec.encode(IntValue(rangeCount), 12) + ranges
            }
        }
        return encoded
    }

}
