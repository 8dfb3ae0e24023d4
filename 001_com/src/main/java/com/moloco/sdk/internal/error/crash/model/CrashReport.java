package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the context information attached to a crash. All values are optional.
 *
 * @property exception Details about the exception that caused the crash.
 * @property device Information about the device.
 * @property os Information about the operating system.
 * @property runtime Information about the runtime environment.
 * @property user Information about the user who encountered the crash.
 */
@Serializable
public final class CrashReport {
    @NotNull
    public static final CrashReportCompanion Companion = new CrashReportCompanion();
    /**
     * This field is typed as StackFrame, so it holds frame fields such as filename and function,
     * not a list of exceptions.
     */
    public final StackFrame exception;
    public final DeviceInfo device;
    public final OsInfo os;
    public final RuntimeInfo runtime;
    public final UserInfo user;

    // Deserialization constructor: each bit of seen marks a field that was present.
    public CrashReport(int seen, StackFrame exception, DeviceInfo device, OsInfo os, RuntimeInfo runtime, UserInfo user) {
        // All five fields are optional, and a clear bit forces null even if an argument was
        // passed. The bit order is exception 0x1, device 0x2, os 0x4, runtime 0x8 and user 0x10,
        // so seen = 0 yields a report with every field null.
        if ((seen & 1) == 0) {
            this.exception = null;
        } else {
            this.exception = exception;
        }
        if ((seen & 2) == 0) {
            this.device = null;
        } else {
            this.device = device;
        }
        if ((seen & 4) == 0) {
            this.os = null;
        } else {
            this.os = os;
        }
        if ((seen & 8) == 0) {
            this.runtime = null;
        } else {
            this.runtime = runtime;
        }
        if ((seen & 0x10) == 0) {
            this.user = null;
            return;
        }
        this.user = user;
    }

    public CrashReport(StackFrame exception, DeviceInfo device, OsInfo os, RuntimeInfo runtime, UserInfo user) {
        this.exception = exception;
        this.device = device;
        this.os = os;
        this.runtime = runtime;
        this.user = user;
    }
}
