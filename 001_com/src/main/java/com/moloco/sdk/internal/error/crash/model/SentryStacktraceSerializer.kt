/*
 * Serializes a StackTrace as a single required element, frames, which is a list of
 * SentryStackFrame, and reads it back. Both directions hand the list to the serializer stored at
 * StackTrace.serializers[0] rather than building one here, so this object follows whatever
 * StackTrace declares for its frames. Decoding collects the list inside decodeStructure and
 * constructs the StackTrace only after the whole structure has been read.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/** Serializer for StackTrace; frames use the child serializer declared by StackTrace. */
@OptIn(InternalSerializationApi::class)
object SentryStacktraceSerializer : GeneratedSerializer<StackTrace> {
    /**
     * frames is not marked optional, so the descriptor reports it as a required key. Its element
     * descriptor is built from the reified List type, not taken from the delegated serializer.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryStacktrace") {
        element("frames", serialDescriptor<List<SentryStackFrame>>())
    }

    /**
     * Element 0 of StackTrace.serializers must be the serializer for the frames list. This
     * line and the unchecked casts below both rely on that.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StackTrace.serializers[0])

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: StackTrace) {
        encoder.encodeStructure(descriptor) {
            // Use the frames serializer declared by StackTrace
            encodeSerializableElement(
                descriptor,
                0,
                StackTrace.serializers[0] as KSerializer<List<SentryStackFrame>>,
                value.frames
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): StackTrace {
        // Starts as null so that a missing frames key stays distinguishable from an empty list.
        var frames: List<SentryStackFrame>? = null
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> frames =
                        decodeSerializableElement(
                            descriptor,
                            0,
                            StackTrace.serializers[0] as KSerializer<List<SentryStackFrame>>,
                            frames
                        )
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // If the input never contained frames, the !! throws NullPointerException here rather than
        // SerializationException. An empty array still yields a StackTrace with no frames.
        return StackTrace(frames!!)
    }
}
