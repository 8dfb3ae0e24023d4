/*
 * Builds a FlagTimestamp message by changing the wrapped instance through the message's own static
 * setters, and each setter calls copyOnWrite first so a message already returned from build keeps
 * its values.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FlagTimestampBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public FlagTimestampBuilder(GeneratedMessageLite lite) {
        super(lite);
    }

    public final void setEnabled(boolean enabled) {
        // This must come before the cast below, because it may swap this.instance for a fresh
        // copy.
        copyOnWrite();
        FlagTimestamp.setEnabled((FlagTimestamp) this.instance, enabled);
    }

    public final void setStartTime(long startTime) {
        copyOnWrite();
        FlagTimestamp.setStartTime((FlagTimestamp) this.instance, startTime);
    }

    public final void setEndTime(long endTime) {
        copyOnWrite();
        FlagTimestamp.setEndTime((FlagTimestamp) this.instance, endTime);
    }
}
