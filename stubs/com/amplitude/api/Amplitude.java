// Stand-in for the Amplitude SDK's entry point: hands out the one client.
package com.amplitude.api;

public final class Amplitude {
    private static AmplitudeClient s_instance = new AmplitudeClient();

    private Amplitude() {
    }

    public static synchronized AmplitudeClient getInstance() {
        return s_instance;
    }

    /** A test's own call: a fresh client, nothing recorded. */
    public static synchronized void reset() {
        s_instance = new AmplitudeClient();
    }
}
