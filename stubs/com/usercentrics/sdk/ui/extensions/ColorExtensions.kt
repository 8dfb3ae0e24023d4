// Stand-in for the Usercentrics consent SDK's color helper (the SDK is not in the tree).
package com.usercentrics.sdk.ui.extensions

import kotlin.math.roundToInt

/** This "#RRGGBB" or "#AARRGGBB" color as "#AARRGGBB" with the given alpha (0 to 1). */
fun String.withAlpha(alpha: Float): String =
    "#%02X%s".format((alpha.coerceIn(0f, 1f) * 255).roundToInt(), removePrefix("#").takeLast(6))
