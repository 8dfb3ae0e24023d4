/*
 * Hand-written kotlinx.serialization serializer that writes a StackFrame as a structure with five
 * optional, nullable string keys (app_identifier, app_name, app_version, app_build and build_type)
 * and reads those keys back into a StackFrame. The descriptor, childSerializers and both methods
 * share one index order. On the way out it is 0 absPath, 1 context, 2 filename, 3 function and 4
 * module; on the way in it is the first through fifth constructor arguments. ContextsSerializer
 * uses this object for its app element, so changing an index here also changes that nested object.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/** Custom serializer for AppContext to handle nullable fields. */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AppContextSerializer : GeneratedSerializer<StackFrame> {
    /**
     * An encoder such as Json emits these key names. The element order fixes the indices 0 to 4
     * used in serialize and deserialize, so reordering these lines remaps which property lands
     * under which key.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.moloco.sdk.internal.error.crash.model.AppContext") {
        // Every element is optional.
        element("app_identifier", serialDescriptor<String?>(), isOptional = true)
        element("app_name", serialDescriptor<String?>(), isOptional = true)
        element("app_version", serialDescriptor<String?>(), isOptional = true)
        element("app_build", serialDescriptor<String?>(), isOptional = true)
        element("build_type", serialDescriptor<String?>(), isOptional = true)
    }

    /**
     * Holds one nullable String serializer per descriptor element, in the same order as the
     * descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun serialize(encoder: Encoder, value: StackFrame) {
        // Each property is written only when it is non-null or when the format asks for defaults
        // of that element. With Json's default settings, a null absPath leaves app_identifier out
        // of the output rather than writing null.
        encoder.encodeStructure(descriptor) {
            // Encode fields that are not null or whose defaults should be encoded
            if (shouldEncodeElementDefault(descriptor, 0) || value.absPath != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.absPath)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.context != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.context)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.filename != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.filename)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.function != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.function)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.module != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.module)
            }
        }
    }

    override fun deserialize(decoder: Decoder): StackFrame {
        return decoder.decodeStructure(descriptor) {
            // All five start as null, so any key that is absent from the input becomes a null
            // constructor argument.
            var appIdentifier: String? = null
            var appName: String? = null
            var appVersion: String? = null
            var appBuild: String? = null
            var buildType: String? = null

            // decodeElementIndex reports keys in input order, not descriptor order, until
            // DECODE_DONE. An index outside 0 to 4 falls to the else branch and aborts decoding
            // with SerializationException.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> appIdentifier = decodeNullableSerializableElement(descriptor, 0, String.serializer(), appIdentifier)
                    1 -> appName = decodeNullableSerializableElement(descriptor, 1, String.serializer(), appName)
                    2 -> appVersion = decodeNullableSerializableElement(descriptor, 2, String.serializer(), appVersion)
                    3 -> appBuild = decodeNullableSerializableElement(descriptor, 3, String.serializer(), appBuild)
                    4 -> buildType = decodeNullableSerializableElement(descriptor, 4, String.serializer(), buildType)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }

            // The arguments are positional, so the app_identifier value becomes the first
            // StackFrame parameter and build_type the fifth. For example, input holding only
            // app_name "x" gives a StackFrame whose second argument is "x" and whose other
            // arguments are null.
            StackFrame(appIdentifier, appName, appVersion, appBuild, buildType)
        }
    }
}
