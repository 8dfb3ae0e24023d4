// Stand-in for the Moloco SDK's protobuf message that RecordBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class RecordMessage extends StandInMessage {
    private String key;
    private LabelValue value;
    private NestedMessage nested;
    private AttributesMessage attributes;
    private DeviceInfo device;
    private long timestamp;
    private GeoInfo geo;
    private SessionInfo session;
    private String token;
    private AppInfo app;
    private ClearFlagMessage meta;

    /**
     * Stores null unchecked, as do the other string and message setters here; generated
     * protobuf-lite setters throw NullPointerException instead.
     */
    public static void setKey(RecordMessage recordMessage, String key) {
        recordMessage.key = key;
    }

    public static void setValue(RecordMessage recordMessage, LabelValue value) {
        recordMessage.value = value;
    }

    public static void setNested(RecordMessage recordMessage, NestedMessage nested) {
        recordMessage.nested = nested;
    }

    public static void setAttributes(RecordMessage recordMessage, AttributesMessage attributes) {
        recordMessage.attributes = attributes;
    }

    public static void setDevice(RecordMessage recordMessage, DeviceInfo device) {
        recordMessage.device = device;
    }

    public static void setTimestamp(RecordMessage recordMessage, long timestamp) {
        recordMessage.timestamp = timestamp;
    }

    public static void setGeo(RecordMessage recordMessage, GeoInfo geo) {
        recordMessage.geo = geo;
    }

    public static void setSession(RecordMessage recordMessage, SessionInfo session) {
        recordMessage.session = session;
    }

    public static void setToken(RecordMessage recordMessage, String token) {
        recordMessage.token = token;
    }

    public static void setApp(RecordMessage recordMessage, AppInfo app) {
        recordMessage.app = app;
    }

    public static void setMeta(RecordMessage recordMessage, ClearFlagMessage meta) {
        recordMessage.meta = meta;
    }
}
