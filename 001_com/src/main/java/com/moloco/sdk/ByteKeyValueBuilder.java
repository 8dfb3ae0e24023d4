package com.moloco.sdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Setters cast this.instance to BootResponseHandler, so the constructor must receive one; any
 * other type fails with ClassCastException on the first set.
 */
public final class ByteKeyValueBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ByteKeyValueBuilder(GeneratedMessageLite lite) {
        super(lite);
    }

    public final void setKeyBytes(ByteString keyBytes) {
        copyOnWrite();
        BootResponseHandler.setKeyBytes((BootResponseHandler) this.instance, keyBytes);
    }

    public final void setValueBytes(ByteString valueBytes) {
        copyOnWrite();
        BootResponseHandler.setValueBytes((BootResponseHandler) this.instance, valueBytes);
    }
}
