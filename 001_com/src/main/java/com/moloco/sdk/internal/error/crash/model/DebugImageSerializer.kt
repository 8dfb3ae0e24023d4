/*
 * Converts a ProguardMapping to and from a two-element object keyed "type" and "uuid". Decoding
 * reads both strings in any order, records which ones were present in a bit mask, and passes the
 * mask and the values to the ProguardMapping constructor. Encoding always writes uuid and writes
 * type only when it is not "proguard" or the format requests defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object DebugImageSerializer : GeneratedSerializer<ProguardMapping> {
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.moloco.sdk.internal.error.crash.model.DebugImage",
            this,
            2,
        ).apply {
            addElement("type", true)
            addElement("uuid", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
        )
    }

    /**
     * Bit 1 marks type and bit 2 marks uuid. Input with only a uuid therefore yields i = 2 and
     * hands a null type to the constructor.
     */
    override fun deserialize(decoder: Decoder): ProguardMapping {
        val desc = descriptor

        val c = decoder.beginStructure(desc)
        var type: String? = null
        var uuid: String? = null
        var cont = true
        var i = 0

        while(cont) {
            when(val e = c.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> {
                    cont = false
                }
                0 -> {
                    type = c.decodeStringElement(desc, 0)
                    i = i or 1
                }
                1 -> {
                    uuid = c.decodeStringElement(desc, 1)
                    i = i or 2
                }
                else -> {
                    throw UnknownFieldException(e)
                }
            }
        }
        c.endStructure(desc)

        return ProguardMapping(i, type, uuid)
    }

    override fun serialize(
        encoder: Encoder,
        value: ProguardMapping
    ) {
        val desc = descriptor

        val c = encoder.beginStructure(desc)
        // A type equal to "proguard" is left out unless defaults are requested. When such output
        // is decoded again, element 0 never appears and bit 1 stays clear.
        if (c.shouldEncodeElementDefault(desc, 0) || value.type != "proguard") {
            c.encodeStringElement(desc, 0, value.type)
        }
        c.encodeStringElement(desc, 1, value.uuid)
        c.endStructure(desc)
    }
}
