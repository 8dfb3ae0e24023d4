package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * UploadConfig is a class that represents the configuration for uploading data.
 * It includes properties like enabled, upload URL, sample rate, and maximum uploads per session.
 */
public final class UploadConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * A flag indicating whether the upload is enabled.
     */
    private boolean enabled_;
    /**
     * The URL for uploading data.
     */
    private String uploadUrl_ = "";
    /**
     * The sample rate for data collection.
     */
    private double sampleRate_;
    /**
     * The maximum number of uploads per session.
     */
    private int maxUploadsPerSession_;

    public static UploadConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UploadConfig getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UploadConfig();
            case NEW_BUILDER:
                return new EmptyMessageBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"enabled_", "uploadUrl_", "sampleRate_", "maxUploadsPerSession_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0007\u0002\u0208\u0003\u0000\u0004\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<UploadConfig> iParser = PARSER;
                if (iParser == null) {
                    synchronized (UploadConfig.class) {
                        iParser = PARSER;
                        if (iParser == null) {
                            iParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = iParser;
                        }
                    }
                }
                return iParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final UploadConfig DEFAULT_INSTANCE;

    private static volatile com.google.protobuf.Parser<UploadConfig> PARSER;
    public static final int ENABLED_FIELD_NUMBER = 1;
    public static final int UPLOAD_URL_FIELD_NUMBER = 2;
    public static final int SAMPLE_RATE_FIELD_NUMBER = 3;
    public static final int MAX_UPLOADS_PER_SESSION_FIELD_NUMBER = 4;

    public final boolean getEnabled() {
        return this.enabled_;
    }


    public final String getUploadUrl() {
        return this.uploadUrl_;
    }


    public final double getSampleRate() {
        return this.sampleRate_;
    }


    public final int getMaxUploadsPerSession() {
        return this.maxUploadsPerSession_;
    }


    static {
        UploadConfig defaultInstance = new UploadConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UploadConfig.class, defaultInstance);
    }
}
