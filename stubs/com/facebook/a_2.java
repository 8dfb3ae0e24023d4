// Stand-in for Helpshift's key-value store (under the names the code uses): a its preferences, c
// reads a string from them.
package com.facebook;

import android.content.SharedPreferences;

public class a_2 {
    public SharedPreferences a;

    public a_2(SharedPreferences preferences) {
        a = preferences;
    }

    public String c(String key) {
        return a.getString(key, null);
    }
}
