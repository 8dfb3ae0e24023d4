/*
 * Fills in a DeviceConfig protobuf message one field at a time. Each method first calls the
 * protobuf base builder's copyOnWrite(). It then casts this.instance to DeviceConfig and passes it
 * to the matching static setter or clearer on DeviceConfig. The setters return void, so calls
 * cannot be chained; the caller makes them one by one on the same builder.
 */
package com.moloco.sdk;

import android.os.Build;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DeviceConfigBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * copyOnWrite() must come before each write. It gives the builder its own mutable instance, so
     * a message this builder has already produced, or the shared default instance, is not changed
     * by the mutation that follows.
     */
    public final void setCpuCores(int i2) {
        copyOnWrite();
        DeviceConfig.setCpuCores((DeviceConfig) this.instance, i2);
    }

    public final void setBatteryLevel(float f) {
        copyOnWrite();
        // The cast throws ClassCastException if the builder was created around a message that is
        // not a DeviceConfig, and every method here depends on the same cast.
        DeviceConfig.setBatteryLevel((DeviceConfig) this.instance, f);
    }

    public final void setBrightness(float f) {
        copyOnWrite();
        DeviceConfig.setBrightness((DeviceConfig) this.instance, f);
    }

    public final void setOsName(String str) {
        copyOnWrite();
        DeviceConfig.setOsName((DeviceConfig) this.instance, str);
    }

    public final void setOsVersion(String str) {
        copyOnWrite();
        DeviceConfig.setOsVersion((DeviceConfig) this.instance, str);
    }

    public final void setTotalMemory(long j2) {
        copyOnWrite();
        DeviceConfig.setTotalMemory((DeviceConfig) this.instance, j2);
    }

    public final void setScreenWidth(int i2) {
        copyOnWrite();
        DeviceConfig.setScreenWidth((DeviceConfig) this.instance, i2);
    }

    public final void setConnection(LimitMessage limitMessage) {
        copyOnWrite();
        DeviceConfig.setConnection((DeviceConfig) this.instance, limitMessage);
    }

    public final void setScreenHeight(int i2) {
        copyOnWrite();
        DeviceConfig.setScreenHeight((DeviceConfig) this.instance, i2);
    }

    public final void setLanguage(String str) {
        copyOnWrite();
        DeviceConfig.setLanguage((DeviceConfig) this.instance, str);
    }

    public final void setIsCharging(boolean z) {
        copyOnWrite();
        DeviceConfig.setIsCharging((DeviceConfig) this.instance, z);
    }

    public final void setTimezone(String str) {
        copyOnWrite();
        DeviceConfig.setTimezone((DeviceConfig) this.instance, str);
    }

    /**
     * The clear methods take no argument and copy before they mutate, just as the setters do, so
     * clearing a field on the builder never touches a message that was already built.
     */
    public final void clearTimezone() {
        copyOnWrite();
        DeviceConfig.clearTimezone((DeviceConfig) this.instance);
    }

    public final void setCarrier(String str) {
        copyOnWrite();
        DeviceConfig.setCarrier((DeviceConfig) this.instance, str);
    }

    public final void setManufacturer(String str) {
        copyOnWrite();
        DeviceConfig.setManufacturer((DeviceConfig) this.instance, str);
    }

    public final void setModel(String str) {
        copyOnWrite();
        DeviceConfig.setModel((DeviceConfig) this.instance, str);
    }

    public final void setUserAgent(String str) {
        copyOnWrite();
        DeviceConfig.setUserAgent((DeviceConfig) this.instance, str);
    }

    public final void setAdvertisingId(String str) {
        copyOnWrite();
        DeviceConfig.setAdvertisingId((DeviceConfig) this.instance, str);
    }

    public final void setLocation(Location location) {
        copyOnWrite();
        DeviceConfig.setLocation((DeviceConfig) this.instance, location);
    }

    public final void clearLocation() {
        copyOnWrite();
        DeviceConfig.clearLocation((DeviceConfig) this.instance);
    }

    public final void clearOsVersion() {
        String str = Build.VERSION.RELEASE;
        copyOnWrite();
        DeviceConfig.clearOsVersion((DeviceConfig) this.instance);
    }

    public final void setDensityDpi(int i2) {
        copyOnWrite();
        DeviceConfig.setDensityDpi((DeviceConfig) this.instance, i2);
    }

    public final void setLatitude(double d2) {
        copyOnWrite();
        DeviceConfig.setLatitude((DeviceConfig) this.instance, d2);
    }

    /**
     * The given message becomes the starting state that the protobuf base builder holds as
     * this.instance, and the casts above assume it is a DeviceConfig.
     */
    public DeviceConfigBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
