// Stand-in for the Moloco SDK's protobuf message that ByteKeyValueBuilder fills: it holds what the setters give.
package com.moloco.sdk;

import com.google.protobuf.ByteString;

public final class BootResponseHandler extends StandInMessage {
    private ByteString keyBytes;
    private ByteString valueBytes;

    public static void setKeyBytes(BootResponseHandler bootResponseHandler, ByteString keyBytes) {
        bootResponseHandler.keyBytes = keyBytes;
    }

    public static void setValueBytes(BootResponseHandler bootResponseHandler, ByteString valueBytes) {
        bootResponseHandler.valueBytes = valueBytes;
    }
}
