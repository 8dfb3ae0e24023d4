/*
 * Declares a contract for ad event handlers: priority and the suspending handle must be
 * implemented, while tag, self, onAdKey and isReady have defaults.
 */
package app.ads

import ads_mobile_sdk.cy0
import ads_mobile_sdk.tu0

interface AdHandler {

    val priority: Int
    val tag: String? get() = null
    @Throws(tu0::class)
    suspend fun handle(event: cy0, flags: Map<*, *>): Any?
    val self: AdHandler get() = this
    fun onAdKey(adKey: String) {}
    val isReady: Boolean get() = false
}
