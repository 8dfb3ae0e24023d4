package com.moloco.sdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Setters cast this.instance to ByteKeyValue, so the constructor must receive one; any
 * other type fails with ClassCastException on the first set.
 */
public final class ByteKeyValueBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ByteKeyValueBuilder(GeneratedMessageLite lite) {
        super(lite);
    }

    public final void setKeyBytes(ByteString keyBytes) {
        copyOnWrite();
        ByteKeyValue.setKeyBytes((ByteKeyValue) this.instance, keyBytes);
    }

    public final void setValueBytes(ByteString valueBytes) {
        copyOnWrite();
        ByteKeyValue.setValueBytes((ByteKeyValue) this.instance, valueBytes);
    }
}
