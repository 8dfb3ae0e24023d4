// Stand-in for Deku's feature flags: the bundle the broker hands over (none until it does).
package com.google.android.play.deku.config;

import android.os.Bundle;

public final class DekuFeatureFlags {
    private static Bundle flags;

    public static synchronized void setFeatureFlagsBundle(Bundle bundle) {
        flags = bundle;
    }

    public static synchronized boolean isFeatureEnabled(String name, boolean defaultValue) {
        return flags == null ? defaultValue : flags.getBoolean(name, defaultValue);
    }
}
