package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents Proguard mapping information for decoding obfuscated code.
 *
 * @property type The type of debug information (default: `proguard`).
 * @property uuid The UUID of the Proguard mapping file.
 */
@Serializable
public final class ProguardMapping {
    @NotNull
    public static final ProguardMappingCompanion Companion = new ProguardMappingCompanion();
    public final String type;
    public final String uuid;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public ProguardMapping(int seen, String type, String uuid) {
        // uuid (0x2) is required. type (0x1) may be absent and then becomes "proguard", so seen =
        // 2 passes and seen = 1 does not.
        if (2 != (seen & 2)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2, DebugImageSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seen & 1) == 0) {
            this.type = "proguard";
        } else {
            this.type = type;
        }
        this.uuid = uuid;
    }

    /**
     * On this path type is always "proguard".
     */
    public ProguardMapping(String uuid) {
        this.type = "proguard";
        this.uuid = uuid;
    }
}
