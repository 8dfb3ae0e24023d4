/*
 * Returns a new zero-valued AtomicInteger on each apply call; neither the av2 argument nor variant
 * changes the result.
 */
package app.ads

import ads_mobile_sdk.av2

import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Function

class AtomicIntegerFactory(@JvmField val variant: Int): Function<av2, AtomicInteger> {
    override fun apply(t: av2): AtomicInteger {
        return when(variant) {
            0 -> AtomicInteger(0)
            else -> AtomicInteger(0)
        }
    }
}
