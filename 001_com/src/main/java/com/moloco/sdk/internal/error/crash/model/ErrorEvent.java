package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents an error event within a crash.
 *
 * @property type The type of error.
 * @property module The module associated with the error (optional).
 * @property description A description of the error (optional).
 * @property timestamp The timestamp when the error occurred (optional).
 * @property cause The underlying cause of the error (optional).
 * @property stacktrace The stack trace of the error (optional).
 */
@Serializable
public final class ErrorEvent {
    @NotNull
    public static final ErrorEventCompanion Companion = new ErrorEventCompanion();
    public final String type;
    public final String module;
    public final String description;
    /**
     * Boxed so that an absent timestamp is null rather than 0.
     */
    public final Long timestamp;
    public final ExceptionCause cause;
    public final StackTrace stacktrace;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public ErrorEvent(int seen, String type, String module, String description, Long timestamp, ExceptionCause cause, StackTrace stacktrace) {
        // Only type (0x1) is required. seen = 1 is the smallest accepted value and leaves every
        // other field null.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, SentryExceptionSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.type = type;
        // module 0x2, description 0x4, timestamp 0x8, cause 0x10 and stacktrace 0x20 are optional,
        // and a clear bit forces null even if an argument was passed.
        if ((seen & 2) == 0) {
            this.module = null;
        } else {
            this.module = module;
        }
        if ((seen & 4) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((seen & 8) == 0) {
            this.timestamp = null;
        } else {
            this.timestamp = timestamp;
        }
        if ((seen & 0x10) == 0) {
            this.cause = null;
        } else {
            this.cause = cause;
        }
        if ((seen & 0x20) == 0) {
            this.stacktrace = null;
            return;
        }
        this.stacktrace = stacktrace;
    }

    /**
     * All values pass through unchanged, and the optional fields may be null.
     */
    public ErrorEvent(String type, String module, String description, Long timestamp, ExceptionCause cause, StackTrace stacktrace) {
        this.type = type;
        this.module = module;
        this.description = description;
        this.timestamp = timestamp;
        this.cause = cause;
        this.stacktrace = stacktrace;
    }
}
