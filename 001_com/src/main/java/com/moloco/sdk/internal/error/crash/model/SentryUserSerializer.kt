/*
 * Converts a ReleaseInfo to and from a one-element object with the optional key "ip_address".
 * Decoding keeps the string and a presence flag and passes both to the ReleaseInfo constructor.
 * Encoding writes value.version under that key, but leaves it out when it equals "{{auto}}" and
 * the format omits defaults.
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

internal object SentryUserSerializer : GeneratedSerializer<ReleaseInfo> {
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.moloco.sdk.internal.error.crash.model.SentryUser",
            this,
            1,
        ).apply {
            addElement("ip_address", true)
        }

    /**
     * The single entry matches the single descriptor element. It is a non-null string serializer,
     * matching the decodeStringElement call that deserialize uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): ReleaseInfo {
        val desc = descriptor

        val c = decoder.beginStructure(desc)
        var ip: String? = null
        var cont = true
        var i = 0

        while (cont) {
            when (val e = c.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> {
                    cont = false
                }

                0 -> {
                    ip = c.decodeStringElement(desc, 0)
                    // With one element, i is set to 1 rather than or-ed. An empty object leaves i
                    // = 0 and ip null for the constructor.
                    i = 1
                }

                else -> {
                    throw UnknownFieldException(e)
                }
            }
        }
        c.endStructure(desc)

        return ReleaseInfo(i, ip)
    }

    override fun serialize(
        encoder: Encoder,
        value: ReleaseInfo
    ) {
        val desc = descriptor

        val c = encoder.beginStructure(desc)
        if (c.shouldEncodeElementDefault(desc, 0) || value.version != "{{auto}}") {
            c.encodeStringElement(desc, 0, value.version)
        }
        c.endStructure(desc)
    }
}
