package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Builder class for constructing instances of the {@link com.moloco.sdk.Payload} class.
 * This builder provides a convenient way to set various properties of a payload.
 */
public final class PayloadBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Sets the tags for the payload.
     *
     * @param tags The list of tags to be set for the payload.
     */
    public final void setTags(List tags) {
        // copyOnWrite must run before every write so a message already returned by build() stays
        // unchanged. The cast requires the builder to wrap a Payload.
        copyOnWrite();
        Payload.setTags((Payload) this.instance, tags);
    }
    public final void setPriority(int priority) {
        copyOnWrite();
        Payload.setPriority((Payload) this.instance, priority);
    }
    public final void setPayloadName(String payloadName) {
        copyOnWrite();
        Payload.setPayloadName((Payload) this.instance, payloadName);
    }
    /**
     * Takes the message instance this builder starts from and edits.
     */
    public PayloadBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
