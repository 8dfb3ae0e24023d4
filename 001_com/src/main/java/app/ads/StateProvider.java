package app.ads;

public interface StateProvider {
    /**
     * Implementations must answer for both true and false; the result is always an en.z_2.
     */
    en.z_2 getState(boolean value);
}
