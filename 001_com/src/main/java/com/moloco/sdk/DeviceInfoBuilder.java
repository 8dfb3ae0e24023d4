/*
 * Sets and clears fields of a GeoInfo message. Each method calls copyOnWrite() so that a message
 * already built is left unchanged, then casts this.instance to GeoInfo and passes it to the
 * matching static method on GeoInfo.
 */
package com.moloco.sdk;

import android.os.Build;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DeviceInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setModel(String str) {
        copyOnWrite();
        GeoInfo.setModel((GeoInfo) this.instance, str);
    }

    public final void clearModel() {
        copyOnWrite();
        GeoInfo.clearModel((GeoInfo) this.instance);
    }

    public final void clearOsVersion() {
        String str = Build.VERSION.RELEASE;
        copyOnWrite();
        GeoInfo.clearOsVersion((GeoInfo) this.instance);
    }

    public final void setScreenDensity(float f) {
        copyOnWrite();
        GeoInfo.setScreenDensity((GeoInfo) this.instance, f);
    }

    /**
     * The message passed in must be a GeoInfo, or the cast in every method fails.
     */
    public DeviceInfoBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
