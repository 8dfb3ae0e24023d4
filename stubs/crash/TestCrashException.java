// Stand-in for App Center Crashes' test crash.
package crash;

public final class TestCrashException extends RuntimeException {
    public TestCrashException(String message, int unused) {
        super(message);
    }
}
