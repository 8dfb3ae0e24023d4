// Stand-in for the Moloco SDK's protobuf message that DeviceConfigBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class DeviceConfig extends StandInMessage {
    private int cpuCores;
    private float batteryLevel;
    private float brightness;
    private String osName;
    private String osVersion;
    private long totalMemory;
    private int screenWidth;
    private LimitMessage connection;
    private int screenHeight;
    private String language;
    private boolean isCharging;
    private String timezone;
    private String carrier;
    private String manufacturer;
    private String model;
    private String userAgent;
    private String advertisingId;
    private Location location;
    private int densityDpi;
    private double latitude;

    public static void setCpuCores(DeviceConfig deviceConfig, int cpuCores) {
        deviceConfig.cpuCores = cpuCores;
    }

    public static void setBatteryLevel(DeviceConfig deviceConfig, float batteryLevel) {
        deviceConfig.batteryLevel = batteryLevel;
    }

    public static void setBrightness(DeviceConfig deviceConfig, float brightness) {
        deviceConfig.brightness = brightness;
    }

    /**
     * Stores whatever it is given, including null; generated protobuf-lite setters for string and
     * message fields throw NullPointerException on null.
     */
    public static void setOsName(DeviceConfig deviceConfig, String osName) {
        deviceConfig.osName = osName;
    }

    public static void setOsVersion(DeviceConfig deviceConfig, String osVersion) {
        deviceConfig.osVersion = osVersion;
    }

    public static void setTotalMemory(DeviceConfig deviceConfig, long totalMemory) {
        deviceConfig.totalMemory = totalMemory;
    }

    public static void setScreenWidth(DeviceConfig deviceConfig, int screenWidth) {
        deviceConfig.screenWidth = screenWidth;
    }

    public static void setConnection(DeviceConfig deviceConfig, LimitMessage connection) {
        deviceConfig.connection = connection;
    }

    public static void setScreenHeight(DeviceConfig deviceConfig, int screenHeight) {
        deviceConfig.screenHeight = screenHeight;
    }

    public static void setLanguage(DeviceConfig deviceConfig, String language) {
        deviceConfig.language = language;
    }

    public static void setIsCharging(DeviceConfig deviceConfig, boolean isCharging) {
        deviceConfig.isCharging = isCharging;
    }

    public static void setTimezone(DeviceConfig deviceConfig, String timezone) {
        deviceConfig.timezone = timezone;
    }

    public static void setCarrier(DeviceConfig deviceConfig, String carrier) {
        deviceConfig.carrier = carrier;
    }

    public static void setManufacturer(DeviceConfig deviceConfig, String manufacturer) {
        deviceConfig.manufacturer = manufacturer;
    }

    public static void setModel(DeviceConfig deviceConfig, String model) {
        deviceConfig.model = model;
    }

    public static void setUserAgent(DeviceConfig deviceConfig, String userAgent) {
        deviceConfig.userAgent = userAgent;
    }

    public static void setAdvertisingId(DeviceConfig deviceConfig, String advertisingId) {
        deviceConfig.advertisingId = advertisingId;
    }

    public static void setLocation(DeviceConfig deviceConfig, Location location) {
        deviceConfig.location = location;
    }

    public static void setDensityDpi(DeviceConfig deviceConfig, int densityDpi) {
        deviceConfig.densityDpi = densityDpi;
    }

    public static void setLatitude(DeviceConfig deviceConfig, double latitude) {
        deviceConfig.latitude = latitude;
    }

    /**
     * Leaves null in the field, whereas generated protobuf-lite code resets a cleared string field
     * to the field's default value; clearOsVersion below does the same.
     */
    public static void clearTimezone(DeviceConfig deviceConfig) {
        deviceConfig.timezone = null;
    }

    public static void clearLocation(DeviceConfig deviceConfig) {
        deviceConfig.location = null;
    }

    public static void clearOsVersion(DeviceConfig deviceConfig) {
        deviceConfig.osVersion = null;
    }
}
