package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class BidSessionInactivityConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int BID_SESSION_INACTIVITY_TIMEOUT_MINUTES_FIELD_NUMBER = 2;
    public static final int ENABLED_FIELD_NUMBER = 1;
    private static volatile Parser<BidSessionInactivityConfig> PARSER;
    private static final BidSessionInactivityConfig DEFAULT_INSTANCE = new BidSessionInactivityConfig();
    private int bidSessionInactivityTimeoutMinutes_;
    private boolean enabled_;

    static {
        GeneratedMessageLite.registerDefaultInstance(BidSessionInactivityConfig.class, DEFAULT_INSTANCE);
    }

    public static BidSessionInactivityConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BidSessionInactivityConfig getDefaultConfig() {
        return DEFAULT_INSTANCE;
    }

    public final boolean getEnabled() {
        return this.enabled_;
    }

    public final int getBidSessionInactivityTimeoutMinutes() {
        return this.bidSessionInactivityTimeoutMinutes_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BidSessionInactivityConfig();
            case NEW_BUILDER:
                return new EmptyMessageBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"enabled_", "bidSessionInactivityTimeoutMinutes_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0004", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BidSessionInactivityConfig> parser = PARSER;
                Parser<BidSessionInactivityConfig> parser2 = parser;
                if (parser == null) {
                    synchronized (BidSessionInactivityConfig.class) {
                        Parser<BidSessionInactivityConfig> parser3 = PARSER;
                        parser2 = parser3;
                        if (parser3 == null) {
                            BidSessionInactivityConfig bidSessionInactivityConfig = DEFAULT_INSTANCE;
                            GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(bidSessionInactivityConfig);
                            Parser<BidSessionInactivityConfig> parser4 = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
                            parser2 = parser4;
                        }
                    }
                }
                return parser2;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
