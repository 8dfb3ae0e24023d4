// Stand-in for the Moloco SDK's protobuf message that TimestampedBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class Timestamped extends StandInMessage {
    private TimestampedPayload payload;
    private long timestamp;
    private TimestampedConfig config;

    public static void setPayload(Timestamped timestamped, TimestampedPayload payload) {
        timestamped.payload = payload;
    }

    public static void setTimestamp(Timestamped timestamped, long timestamp) {
        timestamped.timestamp = timestamp;
    }

    public static void setConfig(Timestamped timestamped, TimestampedConfig config) {
        timestamped.config = config;
    }
}
