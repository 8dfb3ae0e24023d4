/*
 * Applies a string value to a target chosen by kind. Kind 0 sets the X-Sentry-Auth header, kind 1
 * passes the value to two calls on the target, and any other kind delegates to
 * PersistentHttpRequest.Headers.addHeaders. A mismatched target fails its cast.
 */
package com.moloco.sdk.internal.error.crash.data.network

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import pm.n_2
import s1.g_2
import s1.p_2

internal class SentryAuthHeaderAction(
    private val value: String,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(target: Any?): Any? = when (kind) {
        0 -> {
            (target as n_2).z("X-Sentry-Auth", value)
            Unit
        }
        1 -> {
            val semantics = target as g_2
            p_2.a(semantics, value)
            p_2.c(semantics, value)
            Unit
        }
        else -> PersistentHttpRequest.Headers.addHeaders(value, target as n_2)
    }
}
