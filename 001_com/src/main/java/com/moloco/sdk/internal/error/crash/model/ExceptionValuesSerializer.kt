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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializes ExceptionDump as a structure with a single required element, "values", under the
 * serial name ExceptionValues rather than the Kotlin class name, so the key and type name stay
 * fixed if the class is renamed.
 */
internal object ExceptionValuesSerializer : GeneratedSerializer<ExceptionDump> {
    /**
     * Element index 0 is "values"; the false flag marks it as not optional, which is why serialize
     * writes it without any default check.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.ExceptionValues", this, 1).apply {
        addElement("values", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Uses the same ExceptionDump.serializers[0] entry as deserialize and serialize, so the
        // declared child type matches what is actually read and written.
        return arrayOf<KSerializer<*>>(ExceptionDump.serializers[0])
    }

    /**
     * Reads element indices in whatever order the decoder reports them until DECODE_DONE. Any
     * index other than 0 throws UnknownFieldException, and the mask i records whether "values" was
     * seen.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): ExceptionDump {
        val serialDesc = this.descriptor
        val d = decoder.beginStructure(serialDesc)
        val serializers = ExceptionDump.serializers
        var values: List<ErrorEvent>? = null
        var decoding = true
        // Bit mask of the elements present in the input
        var i = 0
        while (decoding) {
            val index = d.decodeElementIndex(serialDesc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    // Passing the earlier values lets the element serializer handle a repeated key
                    // against what was already read, instead of starting from null.
                    values = d.decodeSerializableElement(serialDesc, 0, serializers[0], values) as List<ErrorEvent>?
                    i = i or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(serialDesc)
        // If the input had no "values" key, this passes mask 0 and a null list, leaving
        // ExceptionDump's constructor to deal with the missing field.
        return ExceptionDump(i, values)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, value: ExceptionDump) {
        val serialDesc = this.descriptor
        val output = encoder.beginStructure(serialDesc)
        // The frames property is written under the "values" key every time, because the element is
        // required.
        output.encodeSerializableElement(serialDesc, 0, ExceptionDump.serializers[0] as KSerializer<Any?>, value.frames)
        output.endStructure(serialDesc)
    }
}
