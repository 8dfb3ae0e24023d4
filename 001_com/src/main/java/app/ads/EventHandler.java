package app.ads;

/**
 * isActive reports whether the implementation currently takes events.
 */
public interface EventHandler {
    Object handleEvent(String text, int value, ln.c_2 continuation);
    boolean isActive();
}
