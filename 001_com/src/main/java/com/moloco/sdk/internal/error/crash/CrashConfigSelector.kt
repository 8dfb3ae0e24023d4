package com.moloco.sdk.internal.error.crash

import android.content.Context

/** Returns one of the component's configs for a context; [id] selects which one. */
internal class CrashConfigSelector(
    private val component: CrashModuleComponent,
    private val id: Int,
) : (Context) -> Any? {
    /**
     * Id 0 gives the primary config; every other id, including negatives, gives the fallback.
     */
    override fun invoke(context: Context): Any? = when (id) {
        0 -> component.primaryConfig
        else -> component.fallbackConfig
    }
}
