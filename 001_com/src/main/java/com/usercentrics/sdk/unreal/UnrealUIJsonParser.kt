/*
 * Decodes JSON strings into typed objects through one shared Json configuration that ignores
 * unknown keys and registers six enum types as contextual serializers that read and write integer
 * ordinals.
 */
package com.usercentrics.sdk.unreal

import com.usercentrics.sdk.unreal.model.UnrealButtonLayoutType
import com.usercentrics.sdk.unreal.model.UnrealButtonType
import com.usercentrics.sdk.unreal.model.UnrealHeaderImageType
import com.usercentrics.sdk.unreal.model.UnrealLegalLinksSettings
import com.usercentrics.sdk.unreal.model.UnrealSectionAlignment
import com.usercentrics.sdk.unreal.model.UnrealUsercentricsLayout
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class UnrealUIJsonParser {
  val json = Json {
    encodeDefaults = true
    ignoreUnknownKeys = true
    serializersModule = SerializersModule {
      // Each call builds a separate ordinal serializer for one enum type.
      contextual(UnrealUsercentricsLayout::class, unrealSerializerEnum())
      contextual(UnrealSectionAlignment::class, unrealSerializerEnum())
      contextual(UnrealHeaderImageType::class, unrealSerializerEnum())
      contextual(UnrealButtonLayoutType::class, unrealSerializerEnum())
      contextual(UnrealButtonType::class, unrealSerializerEnum())
      contextual(UnrealLegalLinksSettings::class, unrealSerializerEnum())
    }
  }

  // Enums are exchanged as their ordinal
  inline private fun <reified T : Enum<T>> unrealSerializerEnum(): KSerializer<T> = object : KSerializer<T> {
    // The serial name is the enum's simple class name, and the kind is INT.
    override val descriptor: SerialDescriptor =
      PrimitiveSerialDescriptor(T::class.simpleName.toString(), PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): T {
      // The integer indexes declaration order, so 1 yields the second constant; an out-of-range
      // index throws instead of mapping to a default.
      return enumValues<T>()[decoder.decodeInt()]
    }

    override fun serialize(encoder: Encoder, value: T) {
      // Reordering the enum's constants changes the numbers written.
      encoder.encodeInt(value.ordinal)
    }

  }

  /**
   * Reified so the call-site type T selects its serializer from the json configured above.
   */
  inline fun <reified T : Any> decodeFromString(str: String): T {
    return json.decodeFromString(str)
  }

}
