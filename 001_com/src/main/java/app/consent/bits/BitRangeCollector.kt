/*
 * Called once per id in ascending order, it builds the 0/1 field string for a BitVector and,
 * alongside it, groups set ids into runs while counting the range encoding's length in boundary.
 * The caller reads bitsBuilder, groups and flag afterwards.
 */
package app.consent.bits

import kotlin.jvm.internal.Ref
import model.BitVector

class BitRangeCollector(private val bitsBuilder: Ref.ObjectRef<String>, private val flagHolder: Ref.BooleanRef, private val vector: BitVector, private val boundary: Ref.IntRef, private val limit: Int, private val pending: Ref.ObjectRef<MutableList<Int>>, private val groups: MutableList<List<Int>>) :
    Function2<Boolean, Int, Unit?> {
    override operator fun invoke(bit: Boolean, position: Int) {
        this.bitsBuilder.element = this.bitsBuilder.element + BitStrings.formatBit(bit)
        // Boundary only grows, so once this turns false it stays false and later set bits form no
        // more groups.
        this.flagHolder.element = this.vector.max > 45 && this.boundary.element < this.limit
        if (this.flagHolder.element && bit) {
            val c1 = this.vector.get(1 + position)
            val list = pending.element
            // An unset next id closes the run: lone id 7 adds 16 and group [7]; ids 3 to 5 add 17
            // then 16 and give group [3,5].
            if (!c1) {
                list.add(position)
                this.boundary.element += 16
                this.groups.add(list.toMutableList())
                list.clear()
                this.pending.element = ArrayList<Int>()
            } else if (list.size == 0) {
                list.add(position)
                this.boundary.element += 17
            }
        }
    }
}
