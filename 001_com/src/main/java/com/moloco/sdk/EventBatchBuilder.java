/*
 * Fills a DeviceInfo protobuf message through builder setters for its entry list and for its
 * primary and fallback item and metadata. Each setter calls copyOnWrite and then hands the wrapped
 * instance to a static DeviceInfo setter.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;

public final class EventBatchBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setEntries(ArrayList arrayList) {
        // copyOnWrite must come first: it gives the builder its own copy of the message, so a
        // message already returned by build() is not changed by later sets.
        copyOnWrite();
        DeviceInfo.setEntries((DeviceInfo) this.instance, arrayList);
    }

    public final void setPrimaryItem(EventItem eventItem) {
        copyOnWrite();
        DeviceInfo.setPrimaryItem((DeviceInfo) this.instance, eventItem);
    }

    public final void setPrimaryMetadata(EventMetadata eventMetadata) {
        copyOnWrite();
        DeviceInfo.setPrimaryMetadata((DeviceInfo) this.instance, eventMetadata);
    }

    public final void setFallbackItem(EventItem eventItem) {
        copyOnWrite();
        DeviceInfo.setFallbackItem((DeviceInfo) this.instance, eventItem);
    }

    public final void setFallbackMetadata(EventMetadata eventMetadata) {
        copyOnWrite();
        DeviceInfo.setFallbackMetadata((DeviceInfo) this.instance, eventMetadata);
    }
    /**
     * The message passed in becomes the starting state that the setters copy and modify.
     */
    public EventBatchBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
