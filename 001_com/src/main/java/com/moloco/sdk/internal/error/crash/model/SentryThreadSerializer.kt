/*
 * Serializes a Session as a structure with keys id, crashed, name and stacktrace, and decodes the
 * same shape back into a Session. The Session timestamp is written as id and its sessionId as
 * name. The stacktrace is handed to SentryStacktraceSerializer, so a nested StackTrace appears as
 * an object with a single frames list. The descriptor, childSerializers, serialize and deserialize
 * share the index order 0 id, 1 crashed, 2 name and 3 stacktrace.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/** Serializer for Session; the stack trace uses SentryStacktraceSerializer. */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SentryThreadSerializer : GeneratedSerializer<Session> {
    /**
     * id and crashed are required in the schema. name and stacktrace are optional and nullable.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryThread") {
        element("id", serialDescriptor<Long>())
        element("crashed", serialDescriptor<Boolean>())
        element("name", serialDescriptor<String?>(), isOptional = true)
        element("stacktrace", SentryStacktraceSerializer.nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        Boolean.serializer(),
        String.serializer().nullable,
        SentryStacktraceSerializer.nullable,
    )

    override fun serialize(encoder: Encoder, value: Session) {
        // id and crashed are written for every Session, whatever the format settings. The two
        // nullable elements are left out when null unless the format encodes defaults for them.
        encoder.encodeStructure(descriptor) {
            // Encode 'id' directly as a Long
            encodeLongElement(descriptor, 0, value.timestamp)

            // Encode 'crashed' directly as a Boolean
            encodeBooleanElement(descriptor, 1, value.crashed)

            // Encode 'name' as an optional String
            if (shouldEncodeElementDefault(descriptor, 2) || value.sessionId != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.sessionId)
            }

            // Encode 'stacktrace' using SentryStacktraceSerializer
            if (shouldEncodeElementDefault(descriptor, 3) || value.stacktrace != null) {
                encodeNullableSerializableElement(descriptor, 3, SentryStacktraceSerializer, value.stacktrace)
            }
        }
    }

    override fun deserialize(decoder: Decoder): Session {
        // These values stand in when a key is absent. Nothing below checks whether id or crashed
        // was seen, so input lacking them decodes to 0 and false instead of failing.
        var id: Long = 0
        var crashed = false
        var name: String? = null
        var stacktrace: StackTrace? = null

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> id = decodeLongElement(descriptor, 0)
                    1 -> crashed = decodeBooleanElement(descriptor, 1)
                    2 -> name = decodeNullableSerializableElement(descriptor, 2, String.serializer(), name)
                    // An explicit null stacktrace in the input is accepted and leaves the Session
                    // without a trace.
                    3 -> stacktrace =
                        decodeNullableSerializableElement(descriptor, 3, SentryStacktraceSerializer, stacktrace)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // The arguments are positional, so the decoded id becomes the first Session argument, the
        // one serialize fills from timestamp. For example, input with id 5 and crashed true gives
        // Session(5, true, null, null).
        return Session(id, crashed, name, stacktrace)
    }
}
