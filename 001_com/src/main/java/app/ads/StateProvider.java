package app.ads;

public interface StateProvider {
    /**
     * Implementations must answer for both true and false; the result is always a kotlin.Unit.
     */
    kotlin.Unit getState(boolean value);
}
