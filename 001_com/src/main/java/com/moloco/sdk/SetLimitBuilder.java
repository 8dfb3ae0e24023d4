/*
 * Builder that sets the int limit on a wrapped LimitMessage, copying the instance first so
 * messages already built stay unchanged.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SetLimitBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setLimit(int value) {
        copyOnWrite();
        LimitMessage.setLimit((LimitMessage) this.instance, value);
    }

    public SetLimitBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
