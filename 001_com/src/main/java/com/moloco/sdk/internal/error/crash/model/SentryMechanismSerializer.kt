// UnknownFieldException and the primitive serializers are internal to kotlinx.serialization
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Maps ExceptionCause to a two-element structure named SentryMechanism with two required keys,
 * type and handled.
 */
internal object SentryMechanismSerializer : GeneratedSerializer<ExceptionCause> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryMechanism", this, 2).apply {
        addElement("type", false)
        addElement("handled", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The string and boolean serializers match the decodeStringElement and
        // decodeBooleanElement calls below, so neither element is nullable.
        return arrayOf(StringSerializer, BooleanSerializer)
    }

    /**
     * Reads both keys until DECODE_DONE; type sets bit 1 of i and handled sets bit 2.
     */
    public override fun deserialize(decoder: Decoder): ExceptionCause {
        val desc = this.descriptor
        val d = decoder.beginStructure(desc)
        // Bit mask of the elements present in the input
        var i = 0
        var type: String? = null
        // handled starts as false, so input without that key yields z = false with bit 2 clear.
        // For example, {"type":"a"} gives i = 1.
        var z = false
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
                    z = d.decodeBooleanElement(desc, 1)
                    i = i or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(desc)
        // The mask is passed with the values, so the constructor can see which required keys were
        // absent.
        return ExceptionCause(i, type, z)
    }

    public override fun serialize(encoder: Encoder, value: ExceptionCause) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        // message is written under the "type" key and isHandled under "handled". Both are always
        // written, since neither element has a skip value.
        output.encodeStringElement(desc, 0, value.message)
        output.encodeBooleanElement(desc, 1, value.isHandled)
        output.endStructure(desc)
    }
}
