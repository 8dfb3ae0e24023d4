/*
 * Supplies wall-clock milliseconds as a plain () -> Long; instance is a shared default.
 */
package com.moloco.sdk.internal.error.crash.data.network

internal class CurrentTimeMillisProvider : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        val instance = CurrentTimeMillisProvider()
    }
}
