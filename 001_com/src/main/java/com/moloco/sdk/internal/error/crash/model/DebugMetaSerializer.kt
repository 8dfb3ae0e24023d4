/*
 * Converts an ExceptionList to and from a one-element object keyed "images". The list itself is
 * handled by the serializer at index 0 of ExceptionList.serializers, which is the same entry
 * childSerializers reports. Decoding stores the list and a presence flag and builds the
 * ExceptionList from them. Encoding writes the list every time, because the element is not
 * optional.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object DebugMetaSerializer : GeneratedSerializer<ExceptionList> {
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.moloco.sdk.internal.error.crash.model.DebugMeta",
            this,
            1,
        ).apply {
            addElement("images", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ExceptionList.serializers[0],
        )
    }

    override fun deserialize(decoder: Decoder): ExceptionList {
        val desc = descriptor

        val c = decoder.beginStructure(desc)
        val s = ExceptionList.serializers
        var values: List<ProguardMapping>? = null
        var cont = true
        var i = 0

        while(cont) {
            when(val e = c.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> {
                    cont = false
                }
                0 -> {
                    // With a single element the mask can only be 0 or 1, so plain assignment takes
                    // the place of the or used in the larger serializers. Input without "images"
                    // yields ExceptionList(0, null).
                    values = c.decodeSerializableElement(desc, 0, s[0], values) as List<ProguardMapping>
                    i = 1
                }
                else -> {
                    throw UnknownFieldException(e)
                }
            }
        }
        c.endStructure(desc)

        return ExceptionList(i, values)
    }

    override fun serialize(
        encoder: Encoder,
        value: ExceptionList
    ) {
        val desc = descriptor

        val c = encoder.beginStructure(desc)
        // The cast to KSerializer<Any?> only lets the generic encode call accept value.exceptions.
        c.encodeSerializableElement(desc, 0, ExceptionList.serializers[0] as KSerializer<Any?>, value.exceptions)
        c.endStructure(desc)
    }
}
