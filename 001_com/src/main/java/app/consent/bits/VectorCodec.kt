/*
 * Reads and writes a BitVector as 0/1 characters: a 16-character max id, one type character, then
 * either a field of max characters or a 12-character range count followed by range entries.
 * encodeVector picks the range form while BitRangeCollector finds it shorter, and decodeVector
 * stores the number of characters it consumed in the vector's size.
 */
package app.consent.bits

import common.IntValue
import kotlin.jvm.internal.Ref
import model.BitVector

/** Codec for bit vector values (Range or Field encodings). */
object VectorCodec {



    @Throws(Throwable::class)
    fun decodeVector(s: String): BitVector {
      val bitCount = NumberCodec.decode(16, s.substring(0, 16)).toInt()
        val typeValue = NumberCodec.decode(1, s[16].toString()).toInt()
        val type = when (typeValue) {
            0 -> VectorEncodingType.FIELD
            1 -> VectorEncodingType.RANGE
            else -> throw Throwable("Invalid Value for VectorEncodingType: $typeValue, valid values are 0 and 1")
        }
        // Range entries begin after the 17-character header and the 12-character count.
        var offset = 29
        val vector: BitVector
        if (type == VectorEncodingType.RANGE) {
            vector = BitVector()
            val rangeCount = NumberCodec.decode(12, s.substring(17, 29)).toInt()
            var index = 0
            while (index < rangeCount) {
                val isRange = BitStrings.parseBit(s[offset].toString())
                // Each entry is a flag character and a 16-character start id; a range adds a
                // 16-character end, so an entry takes 17 or 33 characters.
                val startEnd = offset + 17
                val start = NumberCodec.decode(16, s.substring(offset + 1, startEnd)).toInt()
                if (isRange) {
                    offset += 33
                    val end = NumberCodec.decode(16, s.substring(startEnd, offset)).toInt()
                    // An end below start sets no ids; start 3 and end 5 set ids 3, 4 and 5.
                    if (start <= end) {
                        var id = start
                        while (true) {
                            vector.set(id)
                            if (id == end) {
                                break
                            }
                            id++
                        }
                    }
                } else {
                    vector.set(start)
                    offset = startEnd
                }
                index++
            }
        } else {
            offset = 17 + bitCount
            vector = BitfieldCodec.decodeBitfield(s.substring(17, offset), bitCount)
        }
        // Size holds the characters consumed, not the highest id: one range entry gives 29 + 33 =
        // 62.
        vector.size = offset
        return vector
    }

    /** Encode a [BitVector] into compact string form (Field or Range as appropriate). */
    fun encodeVector(value: BitVector): String {
        val list = ArrayList<List<Int>>()
        val pending: Ref.ObjectRef<MutableList<Int>> = Ref.ObjectRef<MutableList<Int>>()
        pending.element = ArrayList<Int>()
        val bits: Ref.ObjectRef<String> = Ref.ObjectRef<String>()
        bits.element = ""
        val flag: Ref.BooleanRef = Ref.BooleanRef()
        val boundary: Ref.IntRef = Ref.IntRef()
        boundary.element = 29
        // The field form costs 17 + max characters, so range mode is kept only while the running
        // range length, which starts at 29, stays below this.
        val limit = value.max + 17
        val collector = BitRangeCollector(bits, flag, value, boundary, limit, pending, list)
        for (id in 1..value.max) {
            collector.invoke(java.lang.Boolean.valueOf(value.get(id)), Integer.valueOf(id))
        }
        val sb = StringBuilder(NumberCodec.encode(IntValue(value.max), 16))
        if (flag.element) {
            sb.append("1")
            sb.append(NumberCodec.encode(IntValue(list.size), 12))
            for (group in list) {
                // A group holds either one id or the start and end of a run.
                val single = group.size == 1
                sb.append(BitStrings.formatBit(single.not()))
                sb.append(NumberCodec.encode(IntValue(group.get(0)), 16))
                if (single.not()) {
                    sb.append(NumberCodec.encode(IntValue(group.get(1)), 16))
                }
            }
        } else {
            sb.append("0")
            sb.append(bits.element)
        }
        return sb.toString()
    }
}
