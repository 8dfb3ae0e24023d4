package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents a list of sessions.
 *
 * @property threads The list of sessions.
 */
@Serializable
public final class ThreadList {
    @NotNull
    public static final ThreadListCompanion Companion = new ThreadListCompanion();
    /**
     * Index 0 matches threads, and each element uses SessionSerializer.
     */
    public static final KSerializer[] serializers = { new ArrayListSerializer(SentryThreadSerializer.INSTANCE) };
    public final List<Session> threads;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public ThreadList(int seen, List<Session> threads) {
        // threads is required: bit 0x1 must be set, otherwise construction does not complete.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ThreadValuesSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.threads = threads;
    }

    public ThreadList(List<Session> threads) {
        this.threads = threads;
    }
}
