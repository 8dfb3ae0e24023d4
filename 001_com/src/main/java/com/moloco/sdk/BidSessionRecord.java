package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class BidSessionRecord extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int BID_SESSION_ID_FIELD_NUMBER = 1;
    public static final int CREATED_AT_FIELD_NUMBER = 2;
    private static volatile Parser<BidSessionRecord> PARSER;
    public static final int UPDATED_AT_FIELD_NUMBER = 3;
    private static final BidSessionRecord DEFAULT_INSTANCE = new BidSessionRecord();
    private long createdAt_;
    private long updatedAt_;
    private String bidSessionId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(BidSessionRecord.class, DEFAULT_INSTANCE);
    }

    public static void setBidSessionId(BidSessionRecord bidSessionRecord, String str) {
        str.getClass();
        bidSessionRecord.bidSessionId_ = str;
    }

    public static void setCreatedAt(BidSessionRecord bidSessionRecord, long j2) {
        bidSessionRecord.createdAt_ = j2;
    }

    public static void setUpdatedAt(BidSessionRecord bidSessionRecord, long j2) {
        bidSessionRecord.updatedAt_ = j2;
    }

    public static BidSessionRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SessionBuilder newBuilder() {
        return (SessionBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BidSessionRecord();
            case NEW_BUILDER:
                return new SessionBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bidSessionId_", "createdAt_", "updatedAt_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0003\u0002", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BidSessionRecord> parser = PARSER;
                Parser<BidSessionRecord> parser2 = parser;
                if (parser == null) {
                    synchronized (BidSessionRecord.class) {
                        Parser<BidSessionRecord> parser3 = PARSER;
                        parser2 = parser3;
                        if (parser3 == null) {
                            BidSessionRecord bidSessionRecord = DEFAULT_INSTANCE;
                            GeneratedMessageLite.DefaultInstanceBasedParser defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser(bidSessionRecord);
                            Parser<BidSessionRecord> parser4 = defaultInstanceBasedParser;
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
