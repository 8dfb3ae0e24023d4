/*
 * Holds one parsed thread: name, tid and frames in trace order.
 */
package com.moloco.sdk.internal.error.crash.anr

internal class ThreadSnapshot(
    val name: String,
    val threadId: Long,
    state: String,
    val frames: List<StackFrame>,
)
