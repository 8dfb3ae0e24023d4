// Stand-in for the Moloco SDK's metrics recorder type with its companion, which CrashReporter touches.
package com.moloco.sdk.acm.recorder;

public final class Recorder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
