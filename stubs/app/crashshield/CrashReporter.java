// Stand-in for the Facebook SDK's CrashShieldHandler under another name: see crash.CrashReporter.
package app.crashshield;

public final class CrashReporter {
    private CrashReporter() {
    }

    public static boolean isSuppressed(Object owner) {
        return crash.CrashReporter.isCrashing(owner);
    }

    public static void report(Object owner, Throwable error) {
        crash.CrashReporter.handle(owner, error);
    }
}
