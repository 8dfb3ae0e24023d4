/*
 * Converts a CrashPayload to and from a fourteen-element structure whose wire keys are the names
 * declared in the descriptor. Nested parts go to the other serializers this object references
 * (SdkVersionInfoSerializer, SentryUserSerializer, ExceptionValuesSerializer,
 * ThreadValuesSerializer, DebugMetaSerializer, ContextsSerializer). The two map elements take
 * their serializers from the shared CrashPayload.serializers array. Decoding collects each element
 * into a local, records which indices arrived in a bit mask, and hands the mask and the values to
 * the CrashPayload constructor. Encoding always writes the required elements and writes an
 * optional one only when it differs from its default or the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object CrashReportSerializer : GeneratedSerializer<CrashPayload>{
    /**
     * Element positions here are the indices that deserialize, serialize and childSerializers all
     * use, so adding or reordering an element means changing all four together. The second
     * addElement argument marks an element optional, which means input may omit it. The elements
     * marked false are exactly the ones serialize writes unconditionally.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.moloco.sdk.internal.error.crash.model.CrashReport",
            this,
            14,
        ).apply {
            addElement("event_id", false)
            addElement("timestamp", false)
            addElement("platform", true)
            addElement("level", true)
            addElement("environment", true)
            addElement("release", false)
            addElement("sdk", false)
            addElement("user", true)
            addElement("exception", false)
            addElement("threads", true)
            addElement("debug_meta", true)
            addElement("contexts", false)
            addElement("tags", true)
            addElement("extra", true)
        }

    /**
     * Returns the element serializers in descriptor order, and the descriptor takes each element's
     * type from this array by position. Elements 9 and 10 are wrapped as nullable to match their
     * nullable decoding. Elements 12 and 13 reuse the entries at the same positions in
     * CrashPayload.serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = CrashPayload.serializers
        val threadsSerializer = ThreadValuesSerializer.nullable
        val debugMetaSerializer = DebugMetaSerializer.nullable
        return arrayOf<KSerializer<*>>(
            String.serializer(), Long.serializer(), String.serializer(), String.serializer(),
            String.serializer(), String.serializer(), SdkVersionInfoSerializer, SentryUserSerializer,
            ExceptionValuesSerializer, threadsSerializer, debugMetaSerializer,
            ContextsSerializer, s[12], s[13]
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them, stores each in a local and sets
     * bit 1 shl index in i. For example, input with only event_id, timestamp and release gives i =
     * 1 or 2 or 32 = 35. Locals for absent elements stay null, or 0 for timestamp, and go to the
     * constructor together with the mask. An index outside 0..13 ends decoding with
     * UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): CrashPayload {
        val desc = descriptor
        // bit mask of the elements that were read
        var i = 0

        val c = decoder.beginStructure(desc)
        val s = CrashPayload.serializers
        var eventId: String? = null
        var timestamp = 0.toLong()
        var platform: String? = null
        var level: String? = null
        var environment: String? = null
        var release: String? = null
        var sdk: SdkInfo? = null
        var config: ReleaseInfo? = null
        var exceptionDump: ExceptionDump? = null
        var threads: ThreadList? = null
        var debugMeta: ExceptionList? = null
        var exception: CrashReport? = null
        var tags: Map<String?, String?>? = null
        var extra: Map<String?, String?>? = null
        var cont = true

        while (cont) {
            when (val e = c.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> cont = false

                0 -> {
                    eventId = c.decodeStringElement(desc, 0)
                    i = i or 1
                }

                1 -> {
                    timestamp = c.decodeLongElement(desc, 1)
                    i = i or 2
                }

                2 -> {
                    platform = c.decodeStringElement(desc, 2)
                    i = i or 4
                }

                3 -> {
                    level = c.decodeStringElement(desc, 3)
                    i = i or 8
                }

                4 -> {
                    environment = c.decodeStringElement(desc, 4)
                    i = i or 16
                }

                5 -> {
                    release = c.decodeStringElement(desc, 5)
                    i = i or 32
                }

                6 -> {
                    // The current local is passed back in as the previous value, so a repeated key
                    // hands the element serializer the earlier result.
                    sdk = c.decodeSerializableElement(desc, 6, SdkVersionInfoSerializer, sdk)
                    i = i or 64
                }

                7 -> {
                    config = c.decodeSerializableElement(desc, 7, SentryUserSerializer, config)
                    i = i or 128
                }

                8 -> {
                    exceptionDump =
                        c.decodeSerializableElement(desc, 8, ExceptionValuesSerializer, exceptionDump)
                    i = i or 256
                }

                9 -> {
                    // Nullable decoding accepts an explicit null in the input. The bit is set
                    // either way, so a key present with null still counts as read.
                    threads = c.decodeNullableSerializableElement(desc, 9, ThreadValuesSerializer, threads)
                    i = i or 512
                }

                10 -> {
                    debugMeta = c.decodeNullableSerializableElement(desc, 10, DebugMetaSerializer, debugMeta)
                    i = i or 1024
                }

                11 -> {
                    exception = c.decodeSerializableElement(desc, 11, ContextsSerializer, exception)
                    i = i or 2048
                }

                12 -> {
                    // The map serializer comes from CrashPayload.serializers at the same index
                    // childSerializers reports, and the unchecked cast only narrows its declared
                    // type.
                    tags = c.decodeSerializableElement(desc, 12, s[12], tags) as Map<String?, String?>
                    i = i or 4096
                }

                13 -> {
                    extra = c.decodeSerializableElement(desc, 13, s[13], extra) as Map<String?, String?>
                    i = i or 8192
                }

                else -> throw UnknownFieldException(e)
            }
        }
        // endStructure has to follow the loop so the decoder can close the enclosing object before
        // the constructor runs.
        c.endStructure(desc)

        return CrashPayload(
            i, eventId, timestamp, platform, level, environment,
            release, sdk, config, exceptionDump, threads, debugMeta, exception,
            tags, extra
        )
    }

    /**
     * Writes elements 0, 1, 5, 6, 8 and 11 every time and writes each optional one only when
     * shouldEncodeElementDefault is true or the value differs from its default. So under a format
     * that drops defaults, a payload with platform "java", level "fatal" and environment
     * "production" carries none of those three keys.
     */
    override fun serialize(
        encoder: Encoder,
        value: CrashPayload
    ) {
        val desc = descriptor

        val c = encoder.beginStructure(desc)

        c.encodeStringElement(desc, 0, value.eventId)

        c.encodeLongElement(desc, 1, value.timestamp)

        if (c.shouldEncodeElementDefault(desc, 2) || value.platform != "java") {
            c.encodeStringElement(desc, 2, value.platform)
        }

        if (c.shouldEncodeElementDefault(desc, 3) || value.level != "fatal") {
            c.encodeStringElement(desc, 3, value.level)
        }

        if (c.shouldEncodeElementDefault(desc, 4) || value.environment != "production") {
            c.encodeStringElement(desc, 4, value.environment)
        }

        c.encodeStringElement(desc, 5, value.release)

        c.encodeSerializableElement(desc, 6, SdkVersionInfoSerializer, value.sdk)

        // A fresh ReleaseInfo() is compared with !=, which calls equals, so whether this element
        // is skipped depends on ReleaseInfo's equality rather than on identity.
        if (c.shouldEncodeElementDefault(desc, 7) || value.config != ReleaseInfo()) {
            c.encodeSerializableElement(desc, 7, SentryUserSerializer, value.config)
        }

        c.encodeSerializableElement(desc, 8, ExceptionValuesSerializer, value.exceptionDump)

        // Elements 9 and 10 are nullable. A null value is written as an explicit null only when
        // defaults are requested; otherwise the key is left out.
        if (c.shouldEncodeElementDefault(desc, 9) || value.debugMeta != null) {
            c.encodeNullableSerializableElement(desc, 9, ThreadValuesSerializer, value.debugMeta)
        }
        if (c.shouldEncodeElementDefault(desc, 10) || value.breadcrumbs != null) {
            c.encodeNullableSerializableElement(desc, 10, DebugMetaSerializer, value.breadcrumbs)
        }

        c.encodeSerializableElement(desc, 11, ContextsSerializer, value.exceptionEvent)

        // The map serializers are cast to KSerializer<Any?> only so the generic encode call
        // accepts them. Any empty map counts as the default, not just the emptyMap instance,
        // because != on maps compares contents.
        val t = CrashPayload.serializers
        if (c.shouldEncodeElementDefault(desc, 12) || value.tags != emptyMap<String?, String?>()) {
            c.encodeSerializableElement(desc, 12, t[12] as KSerializer<Any?>, value.tags)
        }
        if (c.shouldEncodeElementDefault(desc, 13) || value.extra != emptyMap<String?, String?>()) {
            c.encodeSerializableElement(desc, 13, t[13] as KSerializer<Any?>, value.extra)
        }
        c.endStructure(desc)
    }
}
