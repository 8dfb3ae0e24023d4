// Stand-in for Airship's logger (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.urbanairship;

public final class n_2 {
    private n_2() {
    }

    public static void b(String message, Object... args) {
    }

    public static void d(String message, Object... args) {
    }

    public static void g(String message, Object... args) {
    }
}
