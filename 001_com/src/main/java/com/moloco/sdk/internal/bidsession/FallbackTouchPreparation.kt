/*
 * Pairs an optional fallback generation number with an optional completable job.
 */
package com.moloco.sdk.internal.bidsession

import kotlinx.coroutines.CompletableJob

internal data class FallbackTouchPreparation(
    val fallbackGeneration: Int?,
    val restoreCompletion: CompletableJob?,
)
