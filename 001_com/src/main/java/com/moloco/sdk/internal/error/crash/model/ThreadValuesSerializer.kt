/*
 * Converts a ThreadList to and from a one-element object keyed "values". The list is delegated to
 * the serializer at index 0 of ThreadList.serializers, which childSerializers also reports.
 * Decoding stores the list with a presence flag and builds the ThreadList from them. Encoding
 * always writes value.threads, because the element is required.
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

internal object ThreadValuesSerializer : GeneratedSerializer<ThreadList> {
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.moloco.sdk.internal.error.crash.model.ThreadValues",
            this,
            1,
        ).apply {
            addElement("values", false)
        }

    /**
     * The descriptor takes the element type from this entry, so it must be the same serializer
     * that deserialize and serialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ThreadList.serializers[0],
        )
    }

    override fun deserialize(decoder: Decoder): ThreadList {
        val desc = descriptor

        val c = decoder.beginStructure(desc)
        val s = ThreadList.serializers
        var values: List<Session>? = null
        var cont = true
        var i = 0

        while(cont) {
            when(val e = c.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> {
                    cont = false
                }
                0 -> {
                    // The cast narrows the serializer's result to List<Session>. i becomes 1 only
                    // when the key appears, so an empty object gives ThreadList(0, null).
                    values = c.decodeSerializableElement(desc, 0, s[0], values) as List<Session>
                    i = 1
                }
                else -> {
                    throw UnknownFieldException(e)
                }
            }
        }

        c.endStructure(desc)

        return ThreadList(i, values)
    }

    override fun serialize(
        encoder: Encoder,
        value: ThreadList
    ) {
        val desc = descriptor

        val c = encoder.beginStructure(desc)
        c.encodeSerializableElement(desc, 0, ThreadList.serializers[0] as KSerializer<Any?>, value.threads)
        c.endStructure(desc)
    }
}
