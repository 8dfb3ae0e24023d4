package com.moloco.sdk.internal.error.crash.model;

import android.os.Build;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Represents operating system information.
 *
 * @property name The name of the operating system (default: `Android`).
 * @property version The version of the operating system.
 * @property buildId The build identifier for the OS.
 * @property apiLevel The Android API level.
 */
@Serializable
public final class OsInfo {
    @NotNull
    public static final OsInfoCompanion Companion = new OsInfoCompanion();
    public final String name;
    public final String version;
    public final String buildId;
    /**
     * Boxed so that an absent level stays null rather than becoming 0.
     */
    public final Integer apiLevel;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public OsInfo(int seen, String name, String version, String buildId, Integer apiLevel) {
        // Only name has a non-null default, "Android". version, buildId and apiLevel become null
        // when their bit (0x2, 0x4, 0x8) is clear.
        this.name = (seen & 1) == 0 ? "Android" : name;
        if ((seen & 2) == 0) {
            this.version = null;
        } else {
            this.version = version;
        }
        if ((seen & 4) == 0) {
            this.buildId = null;
        } else {
            this.buildId = buildId;
        }
        if ((seen & 8) == 0) {
            this.apiLevel = null;
            return;
        }
        this.apiLevel = apiLevel;
    }

    public OsInfo(String buildId, Integer apiLevel) {
        // Read from the running device at construction time rather than passed in.
        version = Build.VERSION.RELEASE;
        name = "Android";
        this.buildId = buildId;
        this.apiLevel = apiLevel;
    }
}
