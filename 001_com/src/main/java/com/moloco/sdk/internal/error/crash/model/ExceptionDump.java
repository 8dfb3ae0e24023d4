package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents a dump of error events.
 *
 * @property frames The list of error events.
 */
@Serializable
public final class ExceptionDump {
    @NotNull
    public static final ExceptionDumpCompanion Companion = new ExceptionDumpCompanion();
    /**
     * Index 0 matches frames, and each ErrorEvent element uses SentryExceptionSerializer.
     */
    public static final KSerializer[] serializers = { new ArrayListSerializer(SentryExceptionSerializer.INSTANCE) };
    public final List<ErrorEvent> frames;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public ExceptionDump(int seen, List<ErrorEvent> frames) {
        // frames is required: bit 0x1 must be set, otherwise construction does not complete.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ExceptionValuesSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.frames = frames;
    }

    public ExceptionDump(List<ErrorEvent> frames) {
        this.frames = frames;
    }
}
