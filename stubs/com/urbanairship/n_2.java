// Stand-in for Airship's logger (under the names the code uses): lines go to the Android log.
package com.urbanairship;

import android.util.Log;

public final class n_2 {
    private n_2() {
    }

    public static void b(String message, Object... args) {
        Log.d("UALib", String.format(message, args));
    }

    public static void c(Throwable throwable, String message) {
        Log.e("UALib", message, throwable);
    }

    public static void d(String message, Object... args) {
        Log.e("UALib", String.format(message, args));
    }

    public static void g(String message, Object... args) {
        Log.v("UALib", String.format(message, args));
    }
}
