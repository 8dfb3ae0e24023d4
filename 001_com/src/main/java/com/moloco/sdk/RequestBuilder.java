/*
 * Attaches sub-messages to a RequestMessage. Each setter calls copyOnWrite(), then casts
 * this.instance to RequestMessage and passes it, along with the given sub-message, to the matching
 * static setter on RequestMessage. The setters return void, and the protobuf base builder owns the
 * instance being filled.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setDevice(Device device) {
        // Calling copyOnWrite() first means that a RequestMessage already built from this builder
        // keeps its old sub-messages after a later set.
        copyOnWrite();
        RequestMessage.setDevice((RequestMessage) this.instance, device);
    }

    public final void setApp(AppInfo appInfo) {
        copyOnWrite();
        RequestMessage.setApp((RequestMessage) this.instance, appInfo);
    }

    public final void setUser(UserInfo userInfo) {
        copyOnWrite();
        RequestMessage.setUser((RequestMessage) this.instance, userInfo);
    }

    public final void setSession(TypedMessage typedMessage) {
        copyOnWrite();
        RequestMessage.setSession((RequestMessage) this.instance, typedMessage);
    }

    /**
     * A BidSessionRecord carries a bid session id plus created and updated timestamps, which are
     * set through its own static setters before it is attached here.
     */
    public final void setBidSession(BidSessionRecord bidSessionRecord) {
        copyOnWrite();
        RequestMessage.setBidSession((RequestMessage) this.instance, bidSessionRecord);
    }

    public final void setDeviceConfig(DeviceConfig deviceConfig) {
        copyOnWrite();
        RequestMessage.setDeviceConfig((RequestMessage) this.instance, deviceConfig);
    }

    public final void setPlacement(Placement placement) {
        copyOnWrite();
        RequestMessage.setPlacement((RequestMessage) this.instance, placement);
    }

    public final void setBanner(SettingsMessage settingsMessage) {
        copyOnWrite();
        RequestMessage.setBanner((RequestMessage) this.instance, settingsMessage);
    }

    public final void setRequestContext(RequestContext requestContext) {
        copyOnWrite();
        RequestMessage.setRequestContext((RequestMessage) this.instance, requestContext);
    }

    public final void setAuction(Auction auction) {
        copyOnWrite();
        RequestMessage.setAuction((RequestMessage) this.instance, auction);
    }

    public final void setBid(Bid bid) {
        copyOnWrite();
        RequestMessage.setBid((RequestMessage) this.instance, bid);
    }

    public final void setCreative(Creative creative) {
        copyOnWrite();
        RequestMessage.setCreative((RequestMessage) this.instance, creative);
    }

    public final void setTracking(SingleFieldMessage singleFieldMessage) {
        copyOnWrite();
        RequestMessage.setTracking((RequestMessage) this.instance, singleFieldMessage);
    }

    /**
     * The message given here must be a RequestMessage, or the cast in every setter throws
     * ClassCastException.
     */
    public RequestBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
