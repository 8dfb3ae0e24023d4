package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents a cause of an exception captured during a crash.
 *
 * @property message The message associated with the exception.
 * @property isHandled Indicates if the exception was handled.
 */
@Serializable
public final class ExceptionCause {
    @NotNull
    public static final ExceptionCauseCompanion Companion = new ExceptionCauseCompanion();
    public final String message;
    public final boolean isHandled;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public ExceptionCause(int seen, String message, boolean isHandled) {
        // message (0x1) and isHandled (0x2) are both required with no defaults. seen & 3 must
        // equal 3, otherwise construction never completes.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, SentryMechanismSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.message = message;
        this.isHandled = isHandled;
    }

    /**
     * A cause built here is always reported as unhandled.
     */
    public ExceptionCause(String message) {
        this.message = message;
        this.isHandled = false;
    }
}
