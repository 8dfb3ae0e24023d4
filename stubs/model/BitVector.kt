// Stand-in for the consent SDK's bit vector (under the name the code uses; the SDK is not in the
// tree): a set of 1-based bit positions, as app.consent.bits reads and writes it.
package model

import java.util.BitSet

class BitVector {
    private val bits = BitSet()

    /** The number of bits the vector spans, as an encoding read or wrote it. */
    var size = 0

    /** The highest set position, 0 when none is set. */
    val max: Int get() = (bits.length() - 1).coerceAtLeast(0)

    fun get(position: Int): Boolean = position > 0 && bits.get(position)

    fun set(position: Int) {
        bits.set(position)
    }
}
