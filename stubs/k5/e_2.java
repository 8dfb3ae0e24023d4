// Stand-in for an image loader's I/O helpers (under the name the code uses): closes quietly.
package k5;

public final class e_2 {
    /** Closes, rethrowing only runtime exceptions. */
    public static void a(AutoCloseable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
