// Stand-in for the Moloco SDK's protobuf message that FlagsBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class Flags extends StandInMessage {
    private boolean visible;
    private boolean clickable;
    private float alpha;
    private boolean muted;

    public static void setVisible(Flags flags, boolean visible) {
        flags.visible = visible;
    }

    public static void setClickable(Flags flags, boolean clickable) {
        flags.clickable = clickable;
    }

    public static void setAlpha(Flags flags, float alpha) {
        flags.alpha = alpha;
    }

    public static void setMuted(Flags flags, boolean muted) {
        flags.muted = muted;
    }
}
