// Stand-in for the Moloco SDK's holder of its preferences file (under the name the code uses).
package com.moloco.sdk.internal.services.init;

import android.content.SharedPreferences;

public final class SessionStatusCallback {
    public final SharedPreferences sharedPreferences;

    public SessionStatusCallback(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
