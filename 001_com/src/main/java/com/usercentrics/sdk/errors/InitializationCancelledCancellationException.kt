/*
 * Reports a cancelled SDK initialization as a CancellationException carrying the given reason.
 */
package com.usercentrics.sdk.errors

import java.util.concurrent.CancellationException

internal class InitializationCancelledCancellationException(reason: String) :
    CancellationException("SDK initialization was cancelled: $reason")
