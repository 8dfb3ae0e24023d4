package com.moloco.sdk.internal.bidsession

import go.s_2

/**
 * Either field may be null on its own.
 */
internal data class FallbackTouchPreparation(
    val fallbackGeneration: Int?,
    val restoreCompletion: s_2?,
)
