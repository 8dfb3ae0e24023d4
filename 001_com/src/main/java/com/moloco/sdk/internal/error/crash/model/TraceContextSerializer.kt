/*
 * Converts a UserInfo to and from a two-element object keyed "trace_id" and "span_id", both of
 * them required. Decoding reads the two strings in any order, sets bit 1 for trace_id and bit 2
 * for span_id, and passes the mask and the values to the UserInfo constructor. Encoding writes
 * value.userName under trace_id and value.email under span_id, with no default checks.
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

internal object TraceContextSerializer : GeneratedSerializer<UserInfo> {
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.moloco.sdk.internal.error.crash.model.TraceContext",
            this,
            2,
        ).apply {
            addElement("trace_id", false)
            addElement("span_id", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
        )
    }

    /**
     * With both keys present i = 3. With only span_id, i = 2 and trace stays null, because this
     * method does not reject the missing key itself.
     */
    override fun deserialize(decoder: Decoder): UserInfo {
        val desc = descriptor

        val c = decoder.beginStructure(desc)
        var trace: String? = null
        var span: String? = null
        var cont = true
        var i = 0

        while(cont) {
            when(val e = c.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> {
                    cont = false
                }
                0 -> {
                    trace = c.decodeStringElement(desc, 0)
                    i = i or 1
                }
                1 -> {
                    span = c.decodeStringElement(desc, 1)
                    i = i or 2
                }
                else -> {
                    throw UnknownFieldException(e)
                }
            }
        }
        c.endStructure(desc)

        return UserInfo(i, trace, span)
    }

    override fun serialize(
        encoder: Encoder,
        value: UserInfo
    ) {
        val desc = descriptor

        // Neither element is optional, so both are written every time in index order, whatever
        // shouldEncodeElementDefault would return.
        val c = encoder.beginStructure(desc)
        c.encodeStringElement(desc, 0, value.userName)
        c.encodeStringElement(desc, 1, value.email)
        c.endStructure(desc)
    }
}
