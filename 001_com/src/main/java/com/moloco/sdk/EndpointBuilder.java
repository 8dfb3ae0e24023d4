/*
 * Builder whose setters write a URL or an Endpoint into a wrapped AppInfo, and each one calls
 * copyOnWrite first.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EndpointBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setUrl(String value) {
        copyOnWrite();
        // The instance must be an AppInfo, or this cast throws ClassCastException.
        AppInfo.setUrl((AppInfo) this.instance, value);
    }

    public final void setEndpoint(Endpoint value) {
        copyOnWrite();
        AppInfo.setEndpoint((AppInfo) this.instance, value);
    }

    public EndpointBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
