// Stand-in for the Moloco SDK's protobuf message that EventBatchBuilder fills: it holds what the setters give.
package com.moloco.sdk;

import java.util.ArrayList;

public final class DeviceInfo extends StandInMessage {
    private ArrayList entries;
    private EventItem primaryItem;
    private EventMetadata primaryMetadata;
    private EventItem fallbackItem;
    private EventMetadata fallbackMetadata;

    public static void setEntries(DeviceInfo deviceInfo, ArrayList entries) {
        deviceInfo.entries = entries;
    }

    /**
     * Accepts null unchecked, unlike generated protobuf-lite setters for message fields, which
     * throw NullPointerException.
     */
    public static void setPrimaryItem(DeviceInfo deviceInfo, EventItem primaryItem) {
        deviceInfo.primaryItem = primaryItem;
    }

    public static void setPrimaryMetadata(DeviceInfo deviceInfo, EventMetadata primaryMetadata) {
        deviceInfo.primaryMetadata = primaryMetadata;
    }

    public static void setFallbackItem(DeviceInfo deviceInfo, EventItem fallbackItem) {
        deviceInfo.fallbackItem = fallbackItem;
    }

    public static void setFallbackMetadata(DeviceInfo deviceInfo, EventMetadata fallbackMetadata) {
        deviceInfo.fallbackMetadata = fallbackMetadata;
    }
}
