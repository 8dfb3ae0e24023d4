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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Maps OsInfo to a four-element structure named OsContext, with keys name, version, build and
 * api_level, all marked optional.
 */
internal object OsContextSerializer : GeneratedSerializer<OsInfo> {
    /**
     * The order of elements fixes each index used below and the bit each one sets in the mask:
     * name 1, version 2, build 4, api_level 8.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.OsContext", this, 4).apply {
        addElement("name", true)
        addElement("version", true)
        addElement("build", true)
        addElement("api_level", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only name is non-nullable; the other three accept null, matching the nullable decode and
        // encode calls for indices 1 to 3.
        return arrayOf(StringSerializer, StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable)
    }

    /**
     * Collects fields in the order the decoder reports them until DECODE_DONE and records each key
     * seen in i. For input {"name":"Android","api_level":33}, the loop ends with i = 1 or 8 = 9,
     * and version and build stay null.
     */
    public override fun deserialize(decoder: Decoder): OsInfo {
        val desc = this.descriptor
        val d = decoder.beginStructure(desc)
        // Bit mask of the elements present in the input
        var i = 0
        var name: String? = null
        var version: String? = null
        var build: String? = null
        var apiLevel: Int? = null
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
                    // The previous local value is passed in, so a repeated key is decoded with
                    // what was already read.
                    version = d.decodeNullableSerializableElement(desc, 1, StringSerializer, version) as String?
                    i = i or 2
                }
                2 -> {
                    build = d.decodeNullableSerializableElement(desc, 2, StringSerializer, build) as String?
                    i = i or 4
                }
                3 -> {
                    apiLevel = d.decodeNullableSerializableElement(desc, 3, IntSerializer, apiLevel) as Int?
                    i = i or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(desc)
        // Absent keys reach the constructor as null together with the mask, so OsInfo can tell a
        // missing field from one present in the input.
        return OsInfo(i, name, version, build, apiLevel)
    }

    /**
     * Omits each field that holds its skip value unless the encoder is configured to write
     * defaults: name is dropped when it equals "Android", and the other three when null.
     */
    public override fun serialize(encoder: Encoder, value: OsInfo) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        if (output.shouldEncodeElementDefault(desc, 0) || value.name != "Android") {
            output.encodeStringElement(desc, 0, value.name)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.version != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer, value.version)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.buildId != null) {
            // buildId is written under the "build" key, the same key that deserialize reads into
            // build.
            output.encodeNullableSerializableElement(desc, 2, StringSerializer, value.buildId)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.apiLevel != null) {
            output.encodeNullableSerializableElement(desc, 3, IntSerializer, value.apiLevel)
        }
        output.endStructure(desc)
    }
}
