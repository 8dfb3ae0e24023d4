package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents the stack trace of an exception or event as a list of stack frames.
 */
@Serializable
public final class StackTrace {
    @NotNull
    public static final StackTraceCompanion Companion = new StackTraceCompanion();
    /**
     * Index 0 matches frames, the only field, and its elements use SentryStackFrameSerializer.
     */
    public static final KSerializer[] serializers = { new ArrayListSerializer(SentryStackFrame.Companion.serializer()) };
    public final List<SentryStackFrame> frames;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public StackTrace(int seen, List<SentryStackFrame> frames) {
        // frames is required: bit 0x1 must be set, otherwise construction does not complete.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, SentryStacktraceSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.frames = frames;
    }

    public StackTrace(List<SentryStackFrame> frames) {
        this.frames = frames;
    }
}
