// Stand-in for the Moloco SDK's protobuf message that FlagTimestampBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class FlagTimestamp extends StandInMessage {
    private boolean enabled;
    private long startTime;
    private long endTime;

    public static void setEnabled(FlagTimestamp flagTimestamp, boolean enabled) {
        flagTimestamp.enabled = enabled;
    }

    public static void setStartTime(FlagTimestamp flagTimestamp, long startTime) {
        flagTimestamp.startTime = startTime;
    }

    public static void setEndTime(FlagTimestamp flagTimestamp, long endTime) {
        flagTimestamp.endTime = endTime;
    }
}
