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
import kotlinx.serialization.internal.StringSerializer

/**
 * Maps SdkInfo to a structure named SdkVersionInfo whose name key is optional and whose version
 * key is required.
 */
internal object SdkVersionInfoSerializer : GeneratedSerializer<SdkInfo> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SdkVersionInfo", this, 2).apply {
        addElement("name", true)
        addElement("version", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Both elements use the non-nullable string serializer, so neither accepts null.
        return arrayOf(StringSerializer, StringSerializer)
    }

    /**
     * Loops until DECODE_DONE, setting bit 1 for name and bit 2 for version. Input {"version":"1"}
     * ends with i = 2 and name null, which the SdkInfo constructor receives along with the mask.
     */
    public override fun deserialize(decoder: Decoder): SdkInfo {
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
                    version = d.decodeStringElement(desc, 1)
                    i = i or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(desc)
        return SdkInfo(i, name, version)
    }

    public override fun serialize(encoder: Encoder, value: SdkInfo) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        // name is omitted when it equals "moloco.sentry.android", unless the encoder is set to
        // write defaults.
        if (output.shouldEncodeElementDefault(desc, 0) || value.name != "moloco.sentry.android") {
            output.encodeStringElement(desc, 0, value.name)
        }
        // version is always written, because it is a required element with no skip value.
        output.encodeStringElement(desc, 1, value.version)
        output.endStructure(desc)
    }
}
