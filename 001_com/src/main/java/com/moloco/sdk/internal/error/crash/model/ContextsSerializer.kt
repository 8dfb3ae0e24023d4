/*
 * Serializes a CrashReport as a structure of five optional nested objects (app, device, os,
 * runtime and trace), each handled by its own context serializer, and rebuilds a CrashReport from
 * them. The descriptor, childSerializers, serialize and deserialize share one index order: 0
 * carries the exception property through AppContextSerializer, 1 device, 2 os, 3 runtime, and 4
 * the user property through TraceContextSerializer. Decoding gathers the five parts in locals and
 * calls the CrashReport constructor once, after the structure ends.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ContextsSerializer : GeneratedSerializer<CrashReport> {
    /**
     * Each nested descriptor comes from the nullable form of its serializer, so every context is
     * marked both optional and nullable. The element order here fixes the indices 0 to 4 used
     * below.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.moloco.sdk.internal.error.crash.model.Contexts") {
        element("app", AppContextSerializer.nullable.descriptor, isOptional = true)
        element("device", DeviceContextSerializer.nullable.descriptor, isOptional = true)
        element("os", OsContextSerializer.nullable.descriptor, isOptional = true)
        element("runtime", RuntimeContextSerializer.nullable.descriptor, isOptional = true)
        element("trace", TraceContextSerializer.nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        AppContextSerializer.nullable,
        DeviceContextSerializer.nullable,
        OsContextSerializer.nullable,
        RuntimeContextSerializer.nullable,
        TraceContextSerializer.nullable,
    )

    override fun serialize(encoder: Encoder, value: CrashReport) {
        // A null part is omitted unless the format encodes defaults for that element. The
        // exception value is written under the app key and the user value under the trace key.
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.exception != null) {
                encodeNullableSerializableElement(descriptor, 0, AppContextSerializer, value.exception)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.device != null) {
                encodeNullableSerializableElement(descriptor, 1, DeviceContextSerializer, value.device)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.os != null) {
                encodeNullableSerializableElement(descriptor, 2, OsContextSerializer, value.os)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.runtime != null) {
                encodeNullableSerializableElement(descriptor, 3, RuntimeContextSerializer, value.runtime)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.user != null) {
                encodeNullableSerializableElement(descriptor, 4, TraceContextSerializer, value.user)
            }
        }
    }

    override fun deserialize(decoder: Decoder): CrashReport {
        return decoder.decodeStructure(descriptor) {
            // Absent keys leave these locals null, so an empty object decodes to a CrashReport
            // whose five arguments are all null.
            var app: StackFrame? = null
            var device: DeviceInfo? = null
            var os: OsInfo? = null
            var runtime: RuntimeInfo? = null
            var trace: UserInfo? = null

            // Keys are accepted in any order. An unexpected index throws SerializationException,
            // and no CrashReport is built.
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> app = decodeNullableSerializableElement(descriptor, 0, AppContextSerializer, app)
                    1 -> device = decodeNullableSerializableElement(descriptor, 1, DeviceContextSerializer, device)
                    2 -> os = decodeNullableSerializableElement(descriptor, 2, OsContextSerializer, os)
                    3 -> runtime = decodeNullableSerializableElement(descriptor, 3, RuntimeContextSerializer, runtime)
                    4 -> trace = decodeNullableSerializableElement(descriptor, 4, TraceContextSerializer, trace)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }

            // The call is positional: the value decoded from app is the first argument and the
            // value from trace is the fifth.
            CrashReport(app, device, os, runtime, trace)
        }
    }
}
