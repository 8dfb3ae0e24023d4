package com.moloco.sdk.internal.error.crash.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents a list of Proguard mapping entries.
 *
 * @property exceptions The list of Proguard mapping entries.
 */
@Serializable
public final class ExceptionList {
    @NotNull
    public static final ExceptionListCompanion Companion = new ExceptionListCompanion();
    /**
     * Index 0 matches exceptions. Its elements use DebugImageSerializer, the same serializer whose
     * descriptor ProguardMapping checks against.
     */
    public static final KSerializer[] serializers = { new ArrayListSerializer(DebugImageSerializer.INSTANCE) };
    public final List<ProguardMapping> exceptions;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public ExceptionList(int seen, List<ProguardMapping> exceptions) {
        // exceptions is required: bit 0x1 must be set, otherwise construction does not complete.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, DebugMetaSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.exceptions = exceptions;
    }

    public ExceptionList(List<ProguardMapping> exceptions) {
        this.exceptions = exceptions;
    }
}
