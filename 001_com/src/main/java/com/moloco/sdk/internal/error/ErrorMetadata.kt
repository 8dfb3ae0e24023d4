package com.moloco.sdk.internal.error

/**
 * Metadata associated with an error.
 *
 * @property mtid The MTID associated with the error.
 */
data class ErrorMetadata(
    val mtid: String?,
)
