package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AnrReportConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private int bitField0_;
    private static final AnrReportConfig DEFAULT_INSTANCE;
    public static final int ENABLED_FIELD_NUMBER = 1;
    private boolean enabled_;
    public static final int INIT_SCAN_DELIVERY_DISABLED_FIELD_NUMBER = 4;
    private boolean initScanDeliveryDisabled_;
    public static final int MAX_ANRS_PER_SCAN_FIELD_NUMBER = 8;
    private int maxAnrsPerScan_;
    public static final int MAX_CAUSE_DEPTH_FIELD_NUMBER = 11;
    private int maxCauseDepth_;
    public static final int MAX_DELIVERY_ATTEMPTS_FIELD_NUMBER = 6;
    private int maxDeliveryAttempts_;
    public static final int MAX_FRAMES_PER_STACK_FIELD_NUMBER = 10;
    private int maxFramesPerStack_;
    public static final int MAX_STORED_REPORTS_FIELD_NUMBER = 5;
    private int maxStoredReports_;
    public static final int MAX_THREADS_PER_ANR_FIELD_NUMBER = 9;
    private int maxThreadsPerAnr_;
    public static final int REPORT_TTL_DAYS_FIELD_NUMBER = 7;
    private int reportTtlDays_;
    public static final int URL_FIELD_NUMBER = 2;
    private String url_ = "";
    public static final int WM_DELIVERY_DISABLED_FIELD_NUMBER = 3;
    private boolean wmDeliveryDisabled_;

    public final boolean getEnabled() {
        return this.enabled_;
    }

    public final String getUrl() {
        return this.url_;
    }

    public final boolean getInitScanDeliveryDisabled() {
        return this.initScanDeliveryDisabled_;
    }

    public final int getMaxAnrsPerScan() {
        return this.maxAnrsPerScan_;
    }

    public final int getMaxCauseDepth() {
        return this.maxCauseDepth_;
    }

    public final int getMaxDeliveryAttempts() {
        return this.maxDeliveryAttempts_;
    }

    public final int getMaxFramesPerStack() {
        return this.maxFramesPerStack_;
    }

    public final int getMaxStoredReports() {
        return this.maxStoredReports_;
    }

    public final int getMaxThreadsPerAnr() {
        return this.maxThreadsPerAnr_;
    }

    public final int getReportTtlDays() {
        return this.reportTtlDays_;
    }

    public final boolean getWmDeliveryDisabled() {
        return this.wmDeliveryDisabled_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AnrReportConfig();
            case NEW_BUILDER:
                return new EmptyMessageBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u000b\0\u0001\u0001\u000b\u000b\0\0\0\u0001\u0007\u0002\u0208\u0003\u0007\u0004\u0007\u0005\u1004\0\u0006\u1004\u0001\u0007\u1004\u0002\b\u1004\u0003\t\u1004\u0004\n\u1004\u0005\u000b\u1004\u0006",
                        new Object[]{"bitField0_", "enabled_", "url_", "wmDeliveryDisabled_", "initScanDeliveryDisabled_", "maxStoredReports_", "maxDeliveryAttempts_", "reportTtlDays_", "maxAnrsPerScan_", "maxThreadsPerAnr_", "maxFramesPerStack_", "maxCauseDepth_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AnrReportConfig> p = PARSER;
                if (p == null) {
                    synchronized (AnrReportConfig.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final boolean hasMaxAnrsPerScan() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasMaxCauseDepth() {
        return (this.bitField0_ & 64) != 0;
    }

    public final boolean hasMaxDeliveryAttempts() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasMaxFramesPerStack() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean hasMaxStoredReports() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasMaxThreadsPerAnr() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasReportTtlDays() {
        return (this.bitField0_ & 4) != 0;
    }

    static {
        AnrReportConfig anrReportConfig = new AnrReportConfig();
        DEFAULT_INSTANCE = anrReportConfig;
        GeneratedMessageLite.registerDefaultInstance(AnrReportConfig.class, anrReportConfig);
    }

    public static AnrReportConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AnrReportConfig getInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AnrReportConfig> PARSER;
}
