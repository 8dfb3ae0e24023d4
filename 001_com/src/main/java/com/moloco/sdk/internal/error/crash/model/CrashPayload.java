package com.moloco.sdk.internal.error.crash.model;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Represents the payload sent to the Sentry server for error reporting.
 *
 * @property platform The platform type (defaults to `java`).
 * @property level The severity level of the event (defaults to `fatal`).
 * @property environment The environment in which the event occurred (defaults to `production`).
 * @property release The release version.
 * @property sdk SDK version details.
 * @property config Release configuration details.
 * @property exceptionDump The captured exception details.
 * @property debugMeta Debugging metadata (optional).
 * @property breadcrumbs Further list data (optional).
 * @property exceptionEvent The context information of the event.
 * @property tags Key-value pairs for categorizing events (defaults to empty).
 * @property extra Key-value pairs for additional context (defaults to empty).
 */
@Serializable
public final class CrashPayload {
    @NotNull
    public static final CrashPayloadCompanion Companion = new CrashPayloadCompanion();
    public static final KSerializer[] serializers;
    public final String eventId;
    public final long timestamp;
    public final String platform;
    public final String level;
    public final String environment;
    public final String release;
    public final SdkInfo sdk;
    public final ReleaseInfo config;
    public final ExceptionDump exceptionDump;
    public final ThreadList debugMeta;
    public final ExceptionList breadcrumbs;
    public final CrashReport exceptionEvent;
    public final Map tags;
    public final Map extra;

    static {
        // Entries follow field order, and only positions 12 and 13 (tags and extra) carry an
        // explicit serializer. The leading nulls must stay so that those two keep their index.
        serializers = new KSerializer[]{ null, null, null, null, null, null, null, null, null, null, null, null,
                new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE), new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE) };
    }

    // Deserialization constructor: each bit of seen marks a field that was present.
    public CrashPayload(int seen, String eventId, long timestamp, String platform, String level, String environment,
            String release, SdkInfo sdk, ReleaseInfo config, ExceptionDump exceptionDump, ThreadList debugMeta,
            ExceptionList breadcrumbs, CrashReport exceptionEvent, Map tags, Map extra) {
        // 0x963 = 0x1 + 0x2 + 0x20 + 0x40 + 0x100 + 0x800 (2403), so eventId, timestamp, release,
        // sdk, exceptionDump and exceptionEvent are required. For example, seen = 0x963 alone
        // passes and gives every other field its default.
        if (2403 != (seen & 0x963)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2403, CrashReportSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.eventId = eventId;
        this.timestamp = timestamp;
        // Absent platform, level and environment fall back to the same strings the second
        // constructor hard-codes, so both paths agree.
        if ((seen & 4) == 0) {
            this.platform = "java";
        } else {
            this.platform = platform;
        }
        if ((seen & 8) == 0) {
            this.level = "fatal";
        } else {
            this.level = level;
        }
        if ((seen & 0x10) == 0) {
            this.environment = "production";
        } else {
            this.environment = environment;
        }
        this.release = release;
        this.sdk = sdk;
        // A missing config gets a fresh ReleaseInfo whose version is "{{auto}}".
        if ((seen & 0x80) == 0) {
            this.config = new ReleaseInfo();
        } else {
            this.config = config;
        }
        this.exceptionDump = exceptionDump;
        if ((seen & 0x200) == 0) {
            this.debugMeta = null;
        } else {
            this.debugMeta = debugMeta;
        }
        if ((seen & 0x400) == 0) {
            this.breadcrumbs = null;
        } else {
            this.breadcrumbs = breadcrumbs;
        }
        this.exceptionEvent = exceptionEvent;
        // When tags and extra are both absent, they share this one instance.
        Map emptyMap = MapsKt.emptyMap();
        if ((seen & 0x1000) == 0) {
            this.tags = emptyMap;
        } else {
            this.tags = tags;
        }
        if ((seen & 0x2000) == 0) {
            this.extra = emptyMap;
            return;
        }
        this.extra = extra;
    }

    /**
     * Platform, level, environment, release and config are fixed here rather than passed in.
     * debugMeta and breadcrumbs may be null.
     */
    public CrashPayload(String eventId, long timestamp, SdkInfo sdk, ExceptionDump exceptionDump, ThreadList debugMeta, ExceptionList breadcrumbs, CrashReport exceptionEvent, LinkedHashMap tags, MapBuilder extra) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        platform = "java";
        level = "fatal";
        environment = "production";
        release = "4.13.0";
        this.sdk = sdk;
        config = new ReleaseInfo();
        this.exceptionDump = exceptionDump;
        this.debugMeta = debugMeta;
        this.breadcrumbs = breadcrumbs;
        this.exceptionEvent = exceptionEvent;
        this.tags = tags;
        this.extra = extra;
    }
}
