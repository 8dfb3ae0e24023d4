// Stand-ins for the consent SDK's number codec and vector encoding types (the SDK is not in the
// tree): a number as a string of 0/1 bits of a fixed width, most significant first.
package app.consent.bits

import common.IntValue

object NumberCodec {
    fun encode(value: IntValue, bits: Int): String {
        val binary = java.lang.Long.toBinaryString(value.value.toLong())
        if (binary.length > bits) throw IllegalArgumentException("${value.value} too large to encode into $bits")
        return binary.padStart(bits, '0')
    }

    fun decode(bits: Int, value: String): Long {
        if (value.length != bits) throw IllegalArgumentException("invalid bit length")
        return value.toLong(2)
    }
}

/** The two forms of a bit vector: one bit per id, or ranges of ids. */
enum class VectorEncodingType { FIELD, RANGE }
