package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents a session captured during a crash.
 *
 * @property timestamp The timestamp of the session.
 * @property crashed Indicates if the session resulted in a crash.
 * @property sessionId The ID associated with the session (optional).
 * @property stacktrace The stack trace of the session (optional).
 */
@Serializable
public final class Session {
    @NotNull
    public static final SessionCompanion Companion = new SessionCompanion();
    public final long timestamp;
    public final boolean crashed;
    public final String sessionId;
    public final StackTrace stacktrace;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public Session(int seen, long timestamp, boolean crashed, String sessionId, StackTrace stacktrace) {
        // timestamp and crashed are primitives with no default, so bits 0x1 and 0x2 must both be
        // set. For example, seen = 1 fails this check.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, SentryThreadSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.timestamp = timestamp;
        this.crashed = crashed;
        // sessionId (0x4) and stacktrace (0x8) are optional and become null when their bit is
        // clear.
        if ((seen & 4) == 0) {
            this.sessionId = null;
        } else {
            this.sessionId = sessionId;
        }
        if ((seen & 8) == 0) {
            this.stacktrace = null;
            return;
        }
        this.stacktrace = stacktrace;
    }

    /**
     * sessionId and stacktrace may be null here.
     */
    public Session(long timestamp, boolean crashed, String sessionId, StackTrace stacktrace) {
        this.timestamp = timestamp;
        this.crashed = crashed;
        this.sessionId = sessionId;
        this.stacktrace = stacktrace;
    }
}
