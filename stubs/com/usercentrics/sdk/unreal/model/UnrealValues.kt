// Stand-in for the Usercentrics Unreal bridge's value helpers (not in the tree), which the bridge's
// style settings call on the values an Unreal host sends.
package com.usercentrics.sdk.unreal.model

import android.graphics.Color

/** The color int of a "#RRGGBB" or "#AARRGGBB" text, or null when there is none or it doesn't parse. */
internal fun String?.parseColor(): Int? = this?.let { runCatching { Color.parseColor(it) }.getOrNull() }

@JvmName("parseColorOf")
internal fun parseColor(color: String?): Int? = color.parseColor()

/** A host can't send a missing number: a negative one stands for "not set". */
internal fun Float?.optionalValueOrNull(): Float? = this?.takeIf { it >= 0f }
