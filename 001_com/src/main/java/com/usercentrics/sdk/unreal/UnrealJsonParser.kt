/*
 * Converts objects to and from JSON text with a shared Json instance whose module swaps the
 * default handling of several SDK enums for a custom serializer. The two generic methods delegate
 * to that instance, so the enum rule applies wherever those enum types are serialized
 * contextually.
 */
package com.usercentrics.sdk.unreal

import com.usercentrics.sdk.models.common.NetworkMode
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import com.usercentrics.sdk.models.common.UsercentricsVariant
import com.usercentrics.sdk.models.settings.UsercentricsConsentType
import com.usercentrics.sdk.ui.PredefinedUIInteraction
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureType
import com.usercentrics.sdk.v2.settings.data.PublishedAppPlatform
import enums.UnrealSerializedEnum
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class UnrealJsonParser {
    val json: Json = Json {
        serializersModule = SerializersModule {
            // Each registration ties one enum class to an ordinal-based serializer, so reordering
            // or inserting constants changes the numbers written and how stored numbers are read
            // back.
            contextual(UsercentricsConsentType::class, unrealSerializerEnum())
            contextual(PredefinedUIInteraction::class, unrealSerializerEnum())
            contextual(UsercentricsLoggerLevel::class, unrealSerializerEnum())
            contextual(UnrealSerializedEnum::class, unrealSerializerEnum())
            contextual(ConsentDisclosureType::class, unrealSerializerEnum())
            contextual(NetworkMode::class, unrealSerializerEnum())
            contextual(UsercentricsVariant::class, unrealSerializerEnum())
            contextual(PublishedAppPlatform::class, unrealSerializerEnum())
        }
    }

    /**
     * Reified T lets the serializer for the caller's type be looked up at the call site in the
     * configured json.
     */
    inline fun <reified T> decodeFromString(str: String): T {
        return json.decodeFromString(str)
    }

    inline fun <reified T> encodeToString(o: T): String {
        return json.encodeToString(o)
    }

    // Serializes an enum as its ordinal (an Int) instead of its name.
    private inline fun <reified T : Enum<T>> unrealSerializerEnum(): KSerializer<T> {
        return object : KSerializer<T> {
            /**
             * A null simple name turns into the text "null" through toString.
             */
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
                /* serialName = */ T::class.simpleName.toString(),
                /* kind = */ PrimitiveKind.INT
            )
            override fun serialize(encoder: Encoder, value: T) {
                encoder.encodeInt(value.ordinal)
            }

            override fun deserialize(decoder: Decoder): T {
                // The decoded Int indexes the declared constants, for example 2 picks the third
                // constant. A negative or too-large value throws IndexOutOfBoundsException.
                return enumValues<T>()[decoder.decodeInt()]
            }
        }
    }
}
