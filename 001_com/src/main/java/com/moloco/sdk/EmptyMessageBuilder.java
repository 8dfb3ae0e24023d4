package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builds EmptyResponse, which has no fields, so there are no setters, and the messages whose
 * setters nothing calls.
 */
public final class EmptyMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public EmptyMessageBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
