/*
 * Builder for a Timestamped message: the payload and config setters take nested message objects,
 * the timestamp setter takes a long, and each one calls copyOnWrite before handing off to
 * Timestamped.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimestampedBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * The lite message must be a Timestamped instance.
     */
    public TimestampedBuilder(GeneratedMessageLite lite) {
        super(lite);
    }

    public final void setPayload(TimestampedPayload payload) {
        copyOnWrite();
        Timestamped.setPayload((Timestamped) this.instance, payload);
    }

    public final void setTimestamp(long timestamp) {
        copyOnWrite();
        Timestamped.setTimestamp((Timestamped) this.instance, timestamp);
    }

    public final void setConfig(TimestampedConfig config) {
        copyOnWrite();
        Timestamped.setConfig((Timestamped) this.instance, config);
    }
}
