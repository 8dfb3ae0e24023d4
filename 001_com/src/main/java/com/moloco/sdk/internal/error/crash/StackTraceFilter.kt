package com.moloco.sdk.internal.error.crash

/**
 * Decides whether a stack frame's class belongs to the Moloco SDK or one of its mediation adapters.
 */
internal val packagePrefixes = listOf(
    "com.moloco.sdk.",
    "com.google.ads.mediation.moloco",
    "com.ironsource.adapters.moloco",
    "com.applovin.mediation.adapters.Moloco",
)

/**
 * This is a plain prefix test. The first prefix ends in a dot, so only classes inside that package
 * match it.
 */
internal fun isSdkClass(className: String): Boolean =
    packagePrefixes.any { prefix -> className.startsWith(prefix) }
