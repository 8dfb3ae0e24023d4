// Stand-in for App Center Crashes' state: whether the app is debuggable, read from the
// application when Crashes starts.
package errors;

public final class CrashesState {
    public static volatile boolean debuggable;

    private CrashesState() {
    }
}
