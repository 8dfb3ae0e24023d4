// Stand-in for the Moloco SDK's protobuf message that ByteKeyValueBuilder fills: it holds what the setters give.
package com.moloco.sdk;

import com.google.protobuf.ByteString;

public final class ByteKeyValue extends StandInMessage {
    private ByteString keyBytes;
    private ByteString valueBytes;

    public static void setKeyBytes(ByteKeyValue byteKeyValue, ByteString keyBytes) {
        byteKeyValue.keyBytes = keyBytes;
    }

    public static void setValueBytes(ByteKeyValue byteKeyValue, ByteString valueBytes) {
        byteKeyValue.valueBytes = valueBytes;
    }
}
