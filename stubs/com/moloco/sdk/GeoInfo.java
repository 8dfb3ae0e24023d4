// Stand-in for the Moloco SDK's protobuf message that DeviceInfoBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class GeoInfo extends StandInMessage {
    private String model;
    private float screenDensity;
    private String osVersion;

    public static void setModel(GeoInfo geoInfo, String model) {
        geoInfo.model = model;
    }

    public static void setScreenDensity(GeoInfo geoInfo, float screenDensity) {
        geoInfo.screenDensity = screenDensity;
    }

    public static void clearModel(GeoInfo geoInfo) {
        geoInfo.model = null;
    }

    public static void clearOsVersion(GeoInfo geoInfo) {
        geoInfo.osVersion = null;
    }
}
