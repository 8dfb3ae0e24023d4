package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Represents runtime environment information for the crashing application.
 *
 * @property name The name of the runtime (default: `ART`).
 * @property version The version of the runtime.
 */
@Serializable
public final class RuntimeInfo {
    @NotNull
    public static final RuntimeInfoCompanion Companion = new RuntimeInfoCompanion();
    public final String name;
    public final String version;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public RuntimeInfo(int seen, String name, String version) {
        // A missing name becomes "ART", which matches the one-argument constructor. A missing
        // version stays null, with no default.
        this.name = (seen & 1) == 0 ? "ART" : name;
        if ((seen & 2) == 0) {
            this.version = null;
            return;
        }
        this.version = version;
    }

    /**
     * Here name is always "ART", and version may be null.
     */
    public RuntimeInfo(String version) {
        this.name = "ART";
        this.version = version;
    }
}
