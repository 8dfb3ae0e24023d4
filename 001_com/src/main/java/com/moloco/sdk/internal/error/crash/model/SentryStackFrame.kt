package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a frame in the stack trace for error reporting.
 *
 * Each StackFrame object contains information about a single frame in a stack trace,
 * including the function name, module name, filename, line number, and whether or not
 * the frame is native or in-app code.
 */
@Serializable
class SentryStackFrame(
    val function: String,
    val module: String? = null,
    val filename: String? = null,
    val lineno: Int? = null,
    @SerialName("native")
    val isNative: Boolean? = null,
    @SerialName("in_app")
    val inApp: Boolean,
)
