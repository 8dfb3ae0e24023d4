package com.lorbeza.engine.application;

/**
 * Reads the game's configuration, which the engine holds. The managers read their network keys
 * through it, for example readNetwork("ironsource app key").
 */
public class HconfHelper
{
    /**
     * The value of the given key in the configuration's network section, or null when it has none.
     */
    public static native String readNetwork(String key);
}
