// Stand-in for the older Tapjoy SDK's log switch (see TapjoyConnect).
package com.tapjoy;

public final class TapjoyLog {
    public static boolean loggingEnabled;

    private TapjoyLog() {
    }

    public static void enableLogging(boolean enabled) {
        loggingEnabled = enabled;
    }
}
