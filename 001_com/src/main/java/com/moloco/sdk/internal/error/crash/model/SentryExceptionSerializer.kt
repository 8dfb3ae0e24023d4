// UnknownFieldException and the primitive serializers are internal to kotlinx.serialization
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Maps ErrorEvent to a six-element structure named SentryException. Only type is required, and the
 * nested mechanism and stacktrace structures are delegated to SentryMechanismSerializer and
 * SentryStacktraceSerializer.
 */
internal object SentryExceptionSerializer : GeneratedSerializer<ErrorEvent> {
    /**
     * Some serial keys differ from the ErrorEvent property names: "value" holds description,
     * "thread_id" holds timestamp and "mechanism" holds cause. Renaming either side changes which
     * key a property maps to.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryException", this, 6).apply {
        addElement("type", false)
        addElement("module", true)
        addElement("value", true)
        addElement("thread_id", true)
        addElement("mechanism", true)
        addElement("stacktrace", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This order must line up with the element indices in the descriptor, with every element
        // except type nullable.
        return arrayOf(StringSerializer, StringSerializer.nullable, StringSerializer.nullable, LongSerializer.nullable, SentryMechanismSerializer.nullable, SentryStacktraceSerializer.nullable)
    }

    /**
     * Decodes keys until DECODE_DONE, setting bits 1, 2, 4, 8, 16 and 32 in i for indices 0 to 5.
     * Input with only type and stacktrace ends with i = 1 or 32 = 33 and the other four locals
     * null.
     */
    public override fun deserialize(decoder: Decoder): ErrorEvent {
        val desc = this.descriptor
        val d = decoder.beginStructure(desc)
        // Bit mask of the elements present in the input
        var i = 0
        var type: String? = null
        var module: String? = null
        var value: String? = null
        var timestamp: Long? = null
        var cause: ExceptionCause? = null
        var stacktrace: StackTrace? = null
        var decoding = true
        while (decoding) {
            val index = d.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    type = d.decodeStringElement(desc, 0)
                    i = i or 1
                }
                1 -> {
                    module = d.decodeNullableSerializableElement(desc, 1, StringSerializer, module) as String?
                    i = i or 2
                }
                2 -> {
                    value = d.decodeNullableSerializableElement(desc, 2, StringSerializer, value) as String?
                    i = i or 4
                }
                3 -> {
                    // The "thread_id" value is read as a nullable Long and stored in the timestamp
                    // local.
                    timestamp = d.decodeNullableSerializableElement(desc, 3, LongSerializer, timestamp) as Long?
                    i = i or 8
                }
                4 -> {
                    // A nested mechanism object is decoded by SentryMechanismSerializer and
                    // becomes the cause argument.
                    cause = d.decodeNullableSerializableElement(desc, 4, SentryMechanismSerializer, cause) as ExceptionCause?
                    i = i or 16
                }
                5 -> {
                    stacktrace = d.decodeNullableSerializableElement(desc, 5, SentryStacktraceSerializer, stacktrace) as StackTrace?
                    i = i or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(desc)
        // The mask lets the ErrorEvent constructor tell which of the six keys were present; a
        // missing type arrives here as null.
        return ErrorEvent(i, type, module, value, timestamp, cause, stacktrace)
    }

    /**
     * type is written every time as the required element. Each nullable field is dropped when null
     * unless the encoder is configured to write defaults.
     */
    public override fun serialize(encoder: Encoder, value: ErrorEvent) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.type)
        if (output.shouldEncodeElementDefault(desc, 1) || value.module != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer, value.module)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.description != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer, value.description)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.timestamp != null) {
            output.encodeNullableSerializableElement(desc, 3, LongSerializer, value.timestamp)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.cause != null) {
            // cause is written under the "mechanism" key with the same serializer that reads it
            // back.
            output.encodeNullableSerializableElement(desc, 4, SentryMechanismSerializer, value.cause)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.stacktrace != null) {
            output.encodeNullableSerializableElement(desc, 5, SentryStacktraceSerializer, value.stacktrace)
        }
        output.endStructure(desc)
    }
}
