/*
 * Converts a DeviceInfo to and from a seven-element object in which every field is nullable and
 * marked optional. Decoding reads each field in any order through nullable element calls, so an
 * explicit null in the input is accepted. Which indices appeared is recorded in a bit mask that
 * goes to the DeviceInfo constructor along with the values. Encoding writes a field only when it
 * is non-null or the format asks for defaults, so a DeviceInfo with every field null becomes an
 * empty object under a format that omits defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object DeviceContextSerializer : GeneratedSerializer<DeviceInfo> {
    /**
     * All seven elements are optional, and this method performs no missing-field check, so any
     * subset of keys decodes, including none at all.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.moloco.sdk.internal.error.crash.model.DeviceContext",
            this,
            7,
        ).apply {
            addElement("model", true)
            addElement("family", true)
            addElement("arch", true)
            addElement("locale", true)
            addElement("screen_height_pixels", true)
            addElement("screen_width_pixels", true)
            addElement("simulator", true)
        }

    /**
     * Order and nullability must mirror the descriptor: four nullable strings, then two nullable
     * ints, then a nullable boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Boolean.serializer().nullable,
        )
    }

    /**
     * Element n sets bit 1 shl n. Input with only model and locale gives i = 1 or 8 = 9 and leaves
     * the other five locals null. The bit is set even when the key carries null, so the mask tells
     * present from absent, not null from non-null.
     */
    override fun deserialize(decoder: Decoder): DeviceInfo {
        val desc = descriptor

        var i = 0

        val c = decoder.beginStructure(desc)
        var model: String? = null
        var family: String? = null
        var arch: String? = null
        var locale: String? = null
        var height: Int? = null
        var width: Int? = null
        var simulator: Boolean? = null
        var cont = true

        while (cont) {
            when (val e = c.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> {
                    cont = false
                }
                0 -> {
                    // The nullable element call wraps String.serializer(), so one serializer
                    // handles both a string value and an explicit null.
                    model = c.decodeNullableSerializableElement(desc, 0, String.serializer(), model)
                    i = i or 1
                }
                1 -> {
                    family = c.decodeNullableSerializableElement(desc, 1, String.serializer(), family)
                    i = i or 2
                }
                2 -> {
                    arch = c.decodeNullableSerializableElement(desc, 2, String.serializer(), arch)
                    i = i or 4
                }
                3 -> {
                    locale = c.decodeNullableSerializableElement(desc, 3, String.serializer(), locale)
                    i = i or 8
                }

                4 -> {
                    // The numeric elements use Int.serializer() to match the Int? locals they
                    // fill.
                    height = c.decodeNullableSerializableElement(desc, 4, Int.serializer(), height)
                    i = i or 16
                }
                5 -> {
                    width = c.decodeNullableSerializableElement(desc, 5, Int.serializer(), width)
                    i = i or 32
                }
                6 -> {
                    simulator = c.decodeNullableSerializableElement(desc, 6, Boolean.serializer(), simulator)
                    i = i or 64
                }
                else -> {
                    throw UnknownFieldException(e)
                }
            }
        }
        c.endStructure(desc)

        return DeviceInfo(i, model, family, arch, locale, height, width, simulator)
    }

    override fun serialize(
        encoder: Encoder,
        value: DeviceInfo
    ) {
        val desc = descriptor

        // Each if pairs a null check with shouldEncodeElementDefault, so a null is written
        // explicitly only when defaults are requested. The element index passed in, not the
        // property name, decides which key is written.
        val c = encoder.beginStructure(desc)
        if(c.shouldEncodeElementDefault(desc, 0) || value.model != null) {
            c.encodeNullableSerializableElement(desc, 0, String.serializer(), value.model)
        }
        if(c.shouldEncodeElementDefault(desc, 1) || value.manufacturer != null) {
            c.encodeNullableSerializableElement(desc, 1, String.serializer(), value.manufacturer)
        }
        if(c.shouldEncodeElementDefault(desc, 2) || value.arch != null) {
            c.encodeNullableSerializableElement(desc, 2, String.serializer(), value.arch)
        }
        if(c.shouldEncodeElementDefault(desc, 3) || value.locale != null) {
            c.encodeNullableSerializableElement(desc, 3, String.serializer(), value.locale)
        }
        if(c.shouldEncodeElementDefault(desc, 4) || value.totalMemory != null) {
            c.encodeNullableSerializableElement(desc, 4, Int.serializer(), value.totalMemory)
        }
        if(c.shouldEncodeElementDefault(desc, 5) || value.processors != null) {
            c.encodeNullableSerializableElement(desc, 5, Int.serializer(), value.processors)
        }
        if(c.shouldEncodeElementDefault(desc, 6) || value.charging != null) {
            c.encodeNullableSerializableElement(desc, 6, Boolean.serializer(), value.charging)
        }
        c.endStructure(desc)
    }
}
