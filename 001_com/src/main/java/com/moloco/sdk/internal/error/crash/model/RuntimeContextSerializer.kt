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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Maps RuntimeInfo to a structure named RuntimeContext with two optional keys, name and version.
 */
internal object RuntimeContextSerializer : GeneratedSerializer<RuntimeInfo> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.RuntimeContext", this, 2).apply {
        addElement("name", true)
        addElement("version", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // name uses the non-nullable string serializer and version the nullable one, so only
        // version can hold null.
        return arrayOf(StringSerializer, StringSerializer.nullable)
    }

    /**
     * Reads keys until DECODE_DONE, with name setting bit 1 and version bit 2 of i. Input holding
     * only version ends with i = 2 and name null.
     */
    public override fun deserialize(decoder: Decoder): RuntimeInfo {
        val desc = this.descriptor
        val d = decoder.beginStructure(desc)
        // Bit mask of the elements present in the input
        var i = 0
        var name: String? = null
        var version: String? = null
        var decoding = true
        while (decoding) {
            val index = d.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    name = d.decodeStringElement(desc, 0)
                    i = i or 1
                }
                1 -> {
                    version = d.decodeNullableSerializableElement(desc, 1, StringSerializer, version) as String?
                    i = i or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(desc)
        // The mask goes to the constructor with both values, so RuntimeInfo can treat an absent
        // name differently from a decoded one.
        return RuntimeInfo(i, name, version)
    }

    /**
     * A name equal to "ART" and a null version are both left out unless shouldEncodeElementDefault
     * asks for defaults. A RuntimeInfo with those values therefore encodes as an empty structure.
     */
    public override fun serialize(encoder: Encoder, value: RuntimeInfo) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        if (output.shouldEncodeElementDefault(desc, 0) || value.name != "ART") {
            output.encodeStringElement(desc, 0, value.name)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.version != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer, value.version)
        }
        output.endStructure(desc)
    }
}
