package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents SDK version information.
 *
 * @property name The name of the SDK.
 * @property version The version of the SDK (default: `4.13.0`).
 */
@Serializable
public final class SdkInfo {
    @NotNull
    public static final SdkInfoCompanion Companion = new SdkInfoCompanion();
    public final String name;
    public final String version;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public SdkInfo(int seen, String name, String version) {
        // version (0x2) is required and has no fallback here; only name (0x1) takes a default when
        // absent. So seen = 2 passes and seen = 1 fails.
        if (2 != (seen & 2)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2, SdkVersionInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((seen & 1) == 0) {
            this.name = "example.sentry.android";
        } else {
            this.name = name;
        }
        this.version = version;
    }

    /**
     * Both fields are fixed here, and nothing is passed in.
     */
    public SdkInfo() {
        name = "example.sentry.android";
        version = "4.13.0";
    }
}
