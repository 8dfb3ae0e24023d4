/*
 * Enumerates button layouts and parses them from nullable strings.
 */
package com.usercentrics.sdk.models.settings

enum class ButtonAlignment {
    HORIZONTAL,
    VERTICAL,
    DEFAULT;

    companion object {
        fun from(value: String?): ButtonAlignment {
            // Matching ignores case; null or unknown text, such as "row", yields DEFAULT.
            return when (value?.uppercase()) {
                "HORIZONTAL" -> HORIZONTAL
                "VERTICAL" -> VERTICAL
                else -> DEFAULT
            }
        }
    }
}
