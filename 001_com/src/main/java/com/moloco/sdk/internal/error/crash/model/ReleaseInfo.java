package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Represents release information for the app.
 *
 * @property version The version of the app (defaults to `{{auto}}`).
 */
@Serializable
public final class ReleaseInfo {
    @NotNull
    public static final ReleaseInfoCompanion Companion = new ReleaseInfoCompanion();
    public final String version;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public ReleaseInfo(int seen, String version) {
        // A missing version becomes "{{auto}}", the same value the no-argument constructor sets,
        // so an absent version and a default one look identical.
        if ((seen & 1) == 0) {
            this.version = "{{auto}}";
            return;
        }
        this.version = version;
    }

    public ReleaseInfo() {
        version = "{{auto}}";
    }
}
