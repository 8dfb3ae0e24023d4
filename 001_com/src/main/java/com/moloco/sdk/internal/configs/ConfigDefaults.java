/*
 * Supplies one shared default crash-reporting config with all three flags false and
 * CrashReportingTunables.DEFAULT for the limits.
 */
package com.moloco.sdk.internal.configs;

import com.moloco.sdk.internal.error.crash.CrashReportingTunables;

public abstract class ConfigDefaults {

    public static final CrashReportingConfig defaults = new CrashReportingConfig(
            false,
            "",
            false,
            false,
            CrashReportingTunables.DEFAULT
    );
}
