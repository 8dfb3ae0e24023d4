/*
 * Builder that clears the flag on a wrapped ClearFlagMessage by calling copyOnWrite and then the
 * message's static clearFlag helper.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClearFlagBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void clearFlag() {
        // A mutable copy is swapped in first if needed, so messages already built from this
        // builder keep their flag.
        copyOnWrite();
        ClearFlagMessage.clearFlag((ClearFlagMessage) this.instance);
    }

    public ClearFlagBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
