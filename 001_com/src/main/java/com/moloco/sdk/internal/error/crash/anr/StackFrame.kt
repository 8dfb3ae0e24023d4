/*
 * Holds one parsed frame; file and line are null when the trace gives none.
 */
package com.moloco.sdk.internal.error.crash.anr

internal class StackFrame(
    val className: String,
    val methodName: String,
    val fileName: String?,
    val lineNumber: Int?,
)
