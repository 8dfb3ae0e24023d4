// Stand-in for the Moloco SDK's holder of its preferences file.
package com.moloco.sdk.internal.services.init;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public final SharedPreferences sharedPreferences;

    public PreferencesHolder(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
