package app.consent.bits

/**
 * Converts a single bit between numeric string representation ("0"/"1") and boolean.
 */
object BitStrings {

    /** Parses a "0"/"1" string into Boolean (true for "1"). */
    fun parseBit(value: String): Boolean = value == "1"

    /** Formats a Boolean into a "0"/"1" string. */
    fun formatBit(bit: Boolean): String = if (bit) "1" else "0"
}
