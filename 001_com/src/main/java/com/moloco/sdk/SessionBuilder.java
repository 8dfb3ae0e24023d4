/*
 * Fills a BidSessionRecord message through three setters, each calling copyOnWrite before passing
 * the wrapped instance to a static BidSessionRecord setter.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The SessionBuilder class is a builder for creating BidSessionRecord objects in the Moloco SDK.
 */
public final class SessionBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * The id is written to the record's bidSessionId field.
     */
    public final void setSessionId(String str) {
        copyOnWrite();
        BidSessionRecord.setBidSessionId((BidSessionRecord) this.instance, str);
    }

    /**
     * The start time is stored in the record's createdAt field.
     */
    public final void setStartTime(long j) {
        copyOnWrite();
        BidSessionRecord.setCreatedAt((BidSessionRecord) this.instance, j);
    }

    /**
     * The end time is stored in the record's updatedAt field.
     */
    public final void setEndTime(long j) {
        copyOnWrite();
        BidSessionRecord.setUpdatedAt((BidSessionRecord) this.instance, j);
    }
    public SessionBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
