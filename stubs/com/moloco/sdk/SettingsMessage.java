// Stand-in for the Moloco SDK's protobuf message that SettingsBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class SettingsMessage extends StandInMessage {
    private SettingsValue value;
    private long timestamp;
    private String name;
    private long duration;

    public static void setValue(SettingsMessage settingsMessage, SettingsValue value) {
        settingsMessage.value = value;
    }

    public static void setTimestamp(SettingsMessage settingsMessage, long timestamp) {
        settingsMessage.timestamp = timestamp;
    }

    public static void setName(SettingsMessage settingsMessage, String name) {
        settingsMessage.name = name;
    }

    public static void setDuration(SettingsMessage settingsMessage, long duration) {
        settingsMessage.duration = duration;
    }
}
