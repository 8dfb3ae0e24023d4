/*
 * Contract pairing handleEvent, taking text, an int and a continuation, with isActive.
 */
package app.ads;

public interface EventHandler {
    Object handleEvent(String text, int value, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);
    boolean isActive();
}
