package app.consent.bits

import app.error.CodedException
import model.BitVector

object BitfieldCodec {

    /** Parse a 0/1 bitfield string into [BitVector]. */

    @Throws(CodedException::class)
    fun decodeBitfield(s: String, bitCount: Int?): BitVector {
        // A null bitCount never equals a length, so it always throws, with code 2.
        if (s.length != bitCount) throw CodedException("bitfield encoding length mismatch", false, 2)

        val result = BitVector()
        s.forEachIndexed { i, ch ->
            if (ch == '1') {
                // Bit positions are 1-based: character i sets bit i + 1, so "0101" sets bits 2 and
                // 4.
                result.set(i + 1)
            }
        }
        // Records the string length so trailing zero bits still count toward the size.
        result.size = s.length
        return result
    }

    /** Serialize a [BitVector] up to [bitCount] (or its highest bit) as 0/1 string. */
    fun encodeBitfield(value: BitVector, bitCount: Int?): String {
        // Without bitCount, output stops at the highest set bit and drops trailing zeros.
        val size = bitCount ?: value.max
        val sb = StringBuilder()
        for (i in 1..size) {
            sb.append(if (value.get(i)) "1" else "0")
        }
        return sb.toString()
    }
}
