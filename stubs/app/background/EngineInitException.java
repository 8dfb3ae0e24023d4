// Stand-in for a Google Mobile Ads SDK exception (under the name the code uses): the signal
// program engine's failed start, with its code.
package app.background;

public class EngineInitException extends RuntimeException {
    public final int code;

    public EngineInitException(int code) {
        super("engine init failed: " + code);
        this.code = code;
    }
}
