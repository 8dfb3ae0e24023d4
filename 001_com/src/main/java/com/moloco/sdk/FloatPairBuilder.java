/*
 * Builder that sets width and height on a FloatPair message, calling copyOnWrite before each
 * static setter so messages built earlier are left as they were.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FloatPairBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public FloatPairBuilder(GeneratedMessageLite lite) {
        super(lite);
    }

    public final void setWidth(float width) {
        copyOnWrite();
        FloatPair.setWidth((FloatPair) this.instance, width);
    }

    public final void setHeight(float height) {
        copyOnWrite();
        FloatPair.setHeight((FloatPair) this.instance, height);
    }
}
