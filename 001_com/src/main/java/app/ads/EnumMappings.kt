/*
 * Stateless helpers: fixed integer lookup tables that turn small one-based codes into other
 * numbers, getNumber variants that reject one sentinel code before the lookup, and small hashing,
 * string-building and map-copy utilities. Every table throws NullPointerException for any code
 * outside its listed cases, so callers must pass only listed codes.
 */
package app.ads

import ads_mobile_sdk.yb1
import java.util.Collections
import java.util.HashMap
import java.util.UUID

object EnumMappings {

    /**
     * Codes 1–3 become 0–2 and code 4 becomes -1, the same table as mapSmallToIndex.
     */
    fun mapSmallToIndexAlt(value: Int): Int {
        return when (value) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> -1
            else -> throw NullPointerException()
        }
    }
    /**
     * Codes 1–10 give the odd numbers 2n-1 (1→1, 10→0x13 = 19), while codes 11–27 give single bits
     * 2^(n-10) (11→2, 27→0x20000), so only the second group are one-bit values.
     */
    fun mapToBitFlag(value: Int): Int {
        return when (value) {
            1 -> 0x00000001
            2 -> 0x00000003
            3 -> 0x00000005
            4 -> 0x00000007
            5 -> 0x00000009
            6 -> 0x0000000B
            7 -> 0x0000000D
            8 -> 0x0000000F
            9 -> 0x00000011
            10 -> 0x00000013
            11 -> 0x00000002
            12 -> 0x00000004
            13 -> 0x00000008
            14 -> 0x00000010
            15 -> 0x00000020
            16 -> 0x00000040
            17 -> 0x00000080
            18 -> 0x00000100
            19 -> 0x00000200
            20 -> 0x00000400
            21 -> 0x00000800
            22 -> 0x00001000
            23 -> 0x00002000
            24 -> 0x00004000
            25 -> 0x00008000
            26 -> 0x00010000
            27 -> 0x00020000
            else -> throw NullPointerException()
        }
    }

    fun mapSmallToIndex(value: Int): Int {
        return when (value) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> -1
            else -> throw NullPointerException()
        }
    }

    /**
     * Codes 1–4 become 0–3 and code 5, the last case, becomes -1.
     */
    fun mapFiveToIndex(value: Int): Int {
        return when (value) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> -1
            else -> throw NullPointerException()
        }
    }

    /**
     * Not a plain shift by one: outputs 3, 5 and 13 never appear, code 11 jumps to 18 while 12
     * drops back to 12, and code 20 gives -1.
     */
    fun mapToProtoValue(value: Int): Int {
        return when (value) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 4
            5 -> 6
            6 -> 7
            7 -> 8
            8 -> 9
            9 -> 10
            10 -> 11
            11 -> 18
            12 -> 12
            13 -> 14
            14 -> 15
            15 -> 16
            16 -> 17
            17 -> 19
            18 -> 20
            19 -> 21
            20 -> -1
            else -> throw NullPointerException()
        }
    }
    /**
     * Code 5, which mapFiveToIndex would turn into -1, is refused with IllegalArgumentException
     * here; codes 1–4 pass through and give 0–3.
     */
    fun getNumber2(value: Int): Int {
        if (value == 5) {
            // reads yb1.a, which initialises that class
            yb1.a
            throw IllegalArgumentException("Can't get the number of an unknown enum value.")
        }
        return mapFiveToIndex(value)
    }

    /**
     * Code 10 is refused after touching yb1.a; codes 1–9 map to 0–8 and any other code throws
     * NullPointerException.
     */
    fun getNumber4(value: Int): Int {
        if (value == 10) {
            // reads yb1.a, which initialises that class
            yb1.a
            throw IllegalArgumentException("Can't get the number of an unknown enum value.")
        }
        return when (value) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            6 -> 5
            7 -> 6
            8 -> 7
            9 -> 8
            10 -> -1
            else -> throw NullPointerException()
        }
    }

    /**
     * Same numbering as mapFiveToIndex, but code 5 is refused instead of being returned as -1.
     */
    fun getNumber5(value: Int): Int {
        if (value == 5) {
            // reads yb1.a, which initialises that class
            yb1.a
            throw IllegalArgumentException("Can't get the number of an unknown enum value.")
        }
        return when (value) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> -1
            else -> throw NullPointerException()
        }
    }

    /**
     * Code 11 is refused; of the rest, code 2 is left out of the numbering, so 1→0, 2→-1 and
     * 3–10→1–8.
     */
    fun getNumber3(value: Int): Int {
        if (value == 11) {
            // reads yb1.a, which initialises that class
            yb1.a
            throw IllegalArgumentException("Can't get the number of an unknown enum value.")
        }
        return when (value) {
            1 -> 0
            2, 11 -> -1
            3 -> 1
            4 -> 2
            5 -> 3
            6 -> 4
            7 -> 5
            8 -> 6
            9 -> 7
            10 -> 8
            else -> throw NullPointerException()
        }
    }

    /**
     * Integer division truncates before scaling: (7, 2, 3, 1) gives 7/2 = 3, then 3*3+1 = 10; a
     * scale of 0 throws ArithmeticException.
     */
    fun scaleAndOffset(value: Int, scale: Int, multiplier: Int, offset: Int): Int {
        return (value / scale) * multiplier + offset
    }

    /**
     * An Int's hashCode is the Int itself, so this is (hash + value) * prime, wrapping on
     * overflow; (4, 1, 31) gives 155.
     */
    fun hashCombine(value: Int, hash: Int, prime: Int): Int {
        return (hash + value.hashCode()) * prime
    }

    /**
     * List.hashCode depends on the element values and their order, so equal lists in the same
     * order give equal results.
     */
    fun hashListCombine(list: List<*>, hash: Int, prime: Int): Int {
        return (list.hashCode() + hash) * prime
    }

    /**
     * A new random UUID in its 36-character hyphenated text form on every call.
     */
    fun randomUuidString(context: String): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Copies first, so later changes to source don't show through; any write to the returned map
     * throws UnsupportedOperationException.
     */
    fun <K : Any, V : Any> copyAsUnmodifiableMap(source: HashMap<out K, out V>): Map<K, V> {
        return Collections.unmodifiableMap(HashMap(source))
    }

    /**
     * Consumes one element: an empty iterator throws NoSuchElementException and a null element
     * throws NullPointerException; otherwise a message-less ClassCastException is returned, not
     * thrown.
     */
    fun newUnexpectedElementException(iterator: Iterator<*>): ClassCastException {
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    fun concatIntWithStrings(value: Int, prefix: String, suffix: String): String {
        return StringBuilder(prefix)
            .append(value)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun concatLongWithString(value: Long, prefix: String): String {
        return StringBuilder(prefix)
            .append(value)
            .toString()
    }

    @JvmStatic
    fun concatTwoStrings(first: String, second: String): String {
        return first + second
    }

    /**
     * Writes into the caller's builder in first, second, third order, even though builder sits
     * between second and third in the parameter list.
     */
    fun appendThreeToBuilder(first: String, second: String, builder: StringBuilder, third: String) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
    }

    @JvmStatic
    fun concatFourStrings(prefix: String, value: String, middle: String, suffix: String): String {
        return StringBuilder(prefix)
            .append(value)
            .append(middle)
            .append(suffix)
            .toString()
    }

    /**
     * Returns the builder unfinished so the caller can keep appending; (3, "a", "b") holds "a3b".
     */
    fun newBuilderWithIntAndStrings(value: Int, first: String, second: String): StringBuilder {
        return StringBuilder(first)
            .append(value)
            .append(second)
    }

    fun newBuilderWithLongAndStrings(value: Long, first: String, second: String): StringBuilder {
        return StringBuilder(first)
            .append(value)
            .append(second)
    }

    fun newBuilderWithString(value: String): StringBuilder {
        return StringBuilder().append(value)
    }

    fun newBuilderWithTwoStrings(first: String, second: String): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    /**
     * Appends to whatever builder already holds, and the returned string includes that earlier
     * content too.
     */
    fun appendFourToBuilder(
        builder: StringBuilder,
        first: String,
        second: String,
        third: String,
        fourth: String
    ): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        return builder.toString()
    }

}
