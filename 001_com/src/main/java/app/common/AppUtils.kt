/*
 * Collects stateless helpers as JVM statics: reflective trace-tag lookup for older Android
 * versions, little-endian byte reads and writes, protobuf wire-format decoding, Poly1305 tag
 * verification, JSON-to-collection conversion, renderer assembly, a timeout-queue wait step and a
 * few cached environment checks. The protobuf readers work as a group around one shared d_2 state
 * object. Each reader takes a byte offset and returns the offset just past what it consumed.
 * Decoded values go into that object: 32-bit varints into state.a, 64-bit varints into state.b and
 * parsed objects into state.c, while state.d counts nesting depth. Callers must therefore read
 * state right after each call, before the next call overwrites it.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.os.Build
import android.os.Trace
import android.util.Log

import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.MessageSchema
import com.google.crypto.tink.shaded.protobuf.Schema
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSetLite
import com.google.crypto.tink.shaded.protobuf.b0_2
import com.google.crypto.tink.shaded.protobuf.d0_2
import com.google.crypto.tink.shaded.protobuf.d_2
import com.google.firebase.messaging.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.TimeUnit

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import io.ktor.http.HttpMethod

import helpers.isBlankOrNull
import helpers.logError

import io.Sink

import sqlite.DatabaseRefHolder
import sqlite.DatabaseWrapper

import timeout.AsyncTimeout

import tracing.TraceApi29

/**
 * Abstract only for the two text hooks at the end; every helper lives in the companion, so callers
 * need no instance.
 */
abstract class AppUtils {
    companion object {
        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * Null until hasPlayStore first runs, then holds that answer for the rest of the process,
         * so later package installs or removals are not seen.
         */
        @JvmField
        var hasMarketApp: Boolean? = null

        /**
         * Filled from the static field Trace.TRACE_TAG_APP the first time isTraceEnabled runs
         * below Android Q; it stays 0 before that.
         */
        @JvmField
        var traceTags: Long = 0

        /**
         * Set only after traceTags has been read, so a non-null value also means traceTags is
         * valid.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null
        @JvmField
        var traceSectionMethod: Method? = null
        @JvmField
        var traceCounterMethod: Method? = null

        /**
         * From Android Q onward this delegates to TraceApi29. Older versions look up
         * Trace.isTagEnabled reflectively once, cache it, and call it with the app tag. Lookup
         * failures are logged and give false, but an exception thrown by the invoked method itself
         * is rethrown through logReflectionError.
         */
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return TraceApi29.isEnabled()
            }
            try {
                var traceTagAppField = isTagEnabledMethod

                if (traceTagAppField == null) {

                    val traceClass = Trace::class.java
                    // getLong(null) works because TRACE_TAG_APP is static; the value is read
                    // before the method is cached so the two stay consistent.
                    traceTags = traceClass.getField("TRACE_TAG_APP").getLong(null)
                    traceTagAppField = Trace::class.java.getMethod(
                        "isTagEnabled",
                        java.lang.Long.TYPE
                    )
                    isTagEnabledMethod = traceTagAppField
                }

                // The receiver is null because isTagEnabled is static; the boxed result is cast to
                // Boolean.
                return traceTagAppField.invoke(null, traceTags) as Boolean
            } catch (e: Exception) {
                logReflectionError("isTagEnabled", e)
                return false
            }
        }

        /**
         * Writes only the low 32 bits of value, least significant byte first; for example
         * 0x01020304 becomes 04 03 02 01. Higher bits are discarded, and offset + 4 must not
         * exceed output.size.
         */
        @JvmStatic
        fun writeLittleEndian32(value: Long, output: ByteArray, offset: Int) {
            var result = value
            for (i in 0..3) {
                output[offset + i] = (result and 0xFF).toByte()
                result = result shr 8
            }
        }

        /**
         * Masking each byte with 0xFF stops negative bytes from sign-extending. The top byte still
         * sets the sign of the Int, so FF FF FF FF reads as -1.
         */
        @JvmStatic
        fun readIntLittleEndian(offset: Int, data: ByteArray): Int {
            return data[offset].toInt() and 0xFF or
                    ((data[offset + 1].toInt() and 0xFF) shl 8) or
                    ((data[offset + 2].toInt() and 0xFF) shl 16) or
                    ((data[offset + 3].toInt() and 0xFF) shl 24)
        }

        @JvmStatic
        fun readLongLittleEndian(offset: Int, data: ByteArray): Long {
            // Each byte is widened to Long before shifting, so shifts of 32 or more keep their
            // bits instead of wrapping the way an Int shift would.
            return data[offset].toLong() and 0xFF or
                    ((data[offset + 1].toLong() and 0xFF) shl 8) or
                    ((data[offset + 2].toLong() and 0xFF) shl 16) or
                    ((data[offset + 3].toLong() and 0xFF) shl 24) or
                    ((data[offset + 4].toLong() and 0xFF) shl 32) or
                    ((data[offset + 5].toLong() and 0xFF) shl 40) or
                    ((data[offset + 6].toLong() and 0xFF) shl 48) or
                    ((data[offset + 7].toLong() and 0xFF) shl 56)
        }

        // Parses a group body into the message; the nesting depth is tracked in the state.
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseGroup(
            message: Any,
            schema: Schema,
            data: ByteArray,
            offset: Int,
            limit: Int,
            endGroupTag: Int,
            state: d_2
        ): Int {
            // Throws ClassCastException when the schema is not a MessageSchema.
            val protoSchema = schema as MessageSchema
            // The counter goes up before the nested parse and down after it, so depth 100 is
            // rejected before any group body is read.
            if (++state.d >= 100) {
                throw InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            }
            val mergePos =
                protoSchema.F(message, data, offset, limit, endGroupTag, state)
            --state.d
            // Leaves the merged message in state.c, as parseMessage and parseRepeatedMessage also
            // do.
            state.c = message
            return mergePos
        }

        /**
         * An InvocationTargetException means the reflected method itself threw. Its cause is
         * rethrown unchanged if it is a RuntimeException and wrapped otherwise, so real failures
         * are not hidden. Any other reflection failure is only logged at verbose level under
         * "Trace".
         */
        @JvmStatic
        fun logReflectionError(methodName: String, cause: Exception) {
            if (cause is InvocationTargetException) {
                val ex = cause.cause
                if (ex is RuntimeException) {
                    throw ex
                } else {
                    throw RuntimeException(ex)
                }
            }
            Log.v("Trace", "Unable to call $methodName via reflection", cause)
        }

        /**
         * Opens a private preferences file named after the package, for example "com.example.app"
         * gives "com.example.app_preferences".
         */
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

        /**
         * Builds a serializer for a Map with String keys and values handled by the given
         * serializer; the star projection leaves the value type unchecked at compile time.
         */
        @JvmStatic
        fun createSerializer(serializer: KSerializer<*>) = MapSerializer(
            String.serializer(),
            serializer
        )

        // Reads a length-prefixed message and merges it into the given instance.
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseMessage(
            message: Any,
            schema: Schema,
            data: ByteArray,
            offset: Int,
            limit: Int,
            state: d_2
        ): Int {
            // Fast path: a non-negative first byte is a whole one-byte length, so 0x05 gives
            // length 5 starting at offset + 1. A negative byte has its continuation bit set and is
            // finished by decodeVarint32Slow, which puts the length in state.a.
            var readVarintPos = offset + 1
            var readVarintResult = data[offset].toInt()
            if (data[offset] < 0) {
                readVarintPos = decodeVarint32Slow(data[offset].toInt(), data, readVarintPos, state)
                readVarintResult = state.a
            }

            // The body must fit before limit. For example, with limit 20 and the body starting at
            // 12, a length of 9 throws because only 8 bytes remain.
            if (readVarintResult < 0 || readVarintResult > limit - readVarintPos) {
                throw InvalidProtocolBufferException.g()
            }

            if (++state.d >= 100) {
                throw InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            }
            // schema.f gets exactly the range from readVarintPos up to messageEnd; the return
            // value is messageEnd, whatever position schema.f reached.
            val messageEnd = readVarintPos + readVarintResult
            schema.f(message, data, readVarintPos, messageEnd, state)
            --state.d
            state.c = message
            return messageEnd
        }

        /**
         * Returns an immutable one-element set; null is allowed as the element.
         */
        @JvmStatic
        fun singletonSet(value: Any?): Set<Any?> =
            Collections.singleton(value)


        /**
         * Each value goes through jsonToJava, which calls back here for nested objects. Nested
         * objects therefore become HashMaps and arrays become ArrayLists, and an empty object
         * gives an empty map.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonObjectToMap(json: JSONObject): HashMap<String?, Any?> {
            val hashMap = HashMap<String?, Any?>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val next = keys.next()
                hashMap[next] = jsonToJava(json[next])
            }
            return hashMap
        }

        @JvmStatic
        fun truncate(text: String): String {
            // Keeps at most the first 127 UTF-16 units; a 200-character string comes back with
            // 127.
            return if (text.length <= 127) text else text.substring(0, 127)
        }

        /**
         * Computes the Poly1305 tag of msg using the first 16 key bytes as r and the last 16 as s,
         * then compares it with mac. It returns normally on a match and throws
         * GeneralSecurityException otherwise. A key that is not 32 bytes fails the require with
         * IllegalArgumentException. An empty msg skips the loop, so the expected tag is just s.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun verifyPoly1305Mac(key: ByteArray, msg: ByteArray, mac: ByteArray) {
            require(key.size == 32) { "The key length in bytes must be 32." }
            // r is split into five 26-bit limbs read at byte offsets 0, 3, 6, 9 and 12 with shifts
            // 0, 2, 4, 6 and 8, so limb i starts at bit 26*i (3 bytes is 24 bits, plus 2). The
            // masks also clear the bits that Poly1305 clamping requires to be zero in r.
            val r0 = readUnsignedIntLittleEndian(0, key) and 67108863
            val r1 = readUnsignedIntLittleEndian(3, key) shr 2 and 67108611
            val r2 = readUnsignedIntLittleEndian(6, key) shr 4 and 67092735
            val r3 = readUnsignedIntLittleEndian(9, key) shr 6 and 66076671
            val r4 =
                readUnsignedIntLittleEndian(12, key) shr 8 and 1048575 // NOTE: Now r0..r4 < 2^26
            // Because 2^130 is congruent to 5 modulo 2^130 - 5, product terms that land above limb
            // 4 wrap around multiplied by 5. Precomputing r_i * 5 keeps the loop to plain
            // multiply-adds.
            val s1 = r1 * 5
            val s2 = r2 * 5
            val s3 = r3 * 5
            val s4 = r4 * 5

            // buffer to hold the 16-byte part
            val b = ByteArray(17)
            // The accumulator h is held as five 26-bit limbs and starts at zero.
            var h0 = 0L
            var h1 = 0L
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L
            var offset = 0
            while (offset < msg.size) { // iterate over the input in 16-byte chunks
                // Only the last chunk can be short; a 20-byte message gives chunks of 16 and 4.
                val chunkSize = Math.min(16, msg.size - offset)
                msg.copyInto(b, 0, offset, offset + chunkSize)
                // The 0x01 marker sits right after the data. A full chunk puts it in b[16], which
                // adds 2^128. A 4-byte chunk puts it in b[4], and b[5..16] are zeroed because b
                // still holds bytes from the previous chunk.
                b[chunkSize] = 0x01.toByte()
                if (chunkSize != 16) {
                    var i = chunkSize + 1
                    while (i < 17) {
                        b[i] = 0
                        i++
                    }
                }
                // Block limbs use the same layout as r. Bytes 12..15 give only 24 bits to limb 4
                // after the shift by 8, so b[16] shifted by 24 supplies bit 128 (104 + 24).
                val t0 = readUnsignedIntLittleEndian(0, b) and 67108863
                val nh0 = h0 + t0
                val t1 = readUnsignedIntLittleEndian(3, b) shr 2 and 67108863
                val nh1 = h1 + t1
                val t2 = readUnsignedIntLittleEndian(6, b) shr 4 and 67108863
                val nh2 = h2 + t2
                val t3 = readUnsignedIntLittleEndian(9, b) shr 6 and 67108863
                val nh3 = h3 + t3
                val t4 = readUnsignedIntLittleEndian(12, b) shr 8 and 67108863
                val nh4 = h4 + (t4 or (b[16].toLong() shl 24))
                // Multiplies (h + block) by r modulo 2^130 - 5 limb by limb, using s_i for wrapped
                // terms. Limbs below about 2^27 times r below 2^26, summed five times with factors
                // up to 5, stay far below the Long range.
                h0 = nh0 * r0 + nh1 * s4 + nh2 * s3 + nh3 * s2 + nh4 * s1
                h1 = nh0 * r1 + nh1 * r0 + nh2 * s4 + nh3 * s3 + nh4 * s2
                h2 = nh0 * r2 + nh1 * r1 + nh2 * r0 + nh3 * s4 + nh4 * s3
                h3 = nh0 * r3 + nh1 * r2 + nh2 * r1 + nh3 * r0 + nh4 * s4
                h4 = nh0 * r4 + nh1 * r3 + nh2 * r2 + nh3 * r1 + nh4 * r0
                // Carries push everything above 26 bits upward. Overflow past limb 4, which is
                // past 2^130, returns to h0 multiplied by 5, and one more carry from h0 into h1
                // keeps limbs near 26 bits for the next block.
                h1 += h0 shr 26
                h2 += h1 shr 26
                h3 += h2 shr 26
                h4 += h3 shr 26
                h0 = (h0 and 67108863) + (h4 shr 26) * 5
                h1 = (h1 and 67108863) + (h0 shr 26)
                h0 = h0 and 67108863
                h2 = h2 and 67108863
                h3 = h3 and 67108863
                h4 = h4 and 67108863
                // The offset advances by 16 even after a short final chunk, which ends the loop.
                offset += 16
            }
            // All input was absorbed by now; carry and reduce h0,...,h4.
            h2 += h1 shr 26
            h3 += h2 shr 26
            h2 = h2 and 67108863
            h4 += h3 shr 26
            h3 = h3 and 67108863
            // Bits above 2^130 again fold back into h0 times 5.
            h0 += (h4 shr 26) * 5
            h4 = h4 and 67108863
            h1 = (h1 and 67108863) + (h0 shr 26)
            h0 = h0 and 67108863
            // h = h0 + h1*2^26 + h2*2^52 + h3*2^78 + h4*2^104 (mod 2^130 - 5).
            // g = h + 5 - 2^130, which is non-negative iff h >= p.
            val g0 = h0 + 5
            val g1 = h1 + (g0 shr 26)
            val g2 = h2 + (g1 shr 26)
            val g3 = h3 + (g2 shr 26)
            // Subtracting 2^26 from the top limb subtracts 2^130 overall, since limb 4 starts at
            // bit 104.
            val g4 = h4 + (g3 shr 26) - 67108864L
            // selectH is -1 if g4 is negative (keep h), 0 otherwise (take g).
            val selectH = g4 shr 63
            val selectG = selectH.inv()
            // Masks choose between h and g without a branch, so timing does not depend on whether
            // h reached the modulus.
            val f0 = h0 and selectH or (g0 and 67108863 and selectG)
            val f1 = h1 and selectH or (g1 and 67108863 and selectG)
            val f2 = h2 and selectH or (g2 and 67108863 and selectG)
            val f3 = h3 and selectH or (g3 and 67108863 and selectG)
            val f4 = h4 and selectH or (g4 and selectG)
            // The following computes h + k where k is the second half of the key; the result is truncated to 128 bits.
            val t0 = readUnsignedIntLittleEndian(16, key) + ((f0 or (f1 shl 26)) and 4294967295L)
            val t1 = readUnsignedIntLittleEndian(20, key) + (((f1 shr 6) or (f2 shl 20)) and 4294967295L) + (t0 shr 32)
            val t2 = readUnsignedIntLittleEndian(24, key) + (((f2 shr 12) or (f3 shl 14)) and 4294967295L) + (t1 shr 32)
            val t3 = (readUnsignedIntLittleEndian(28, key) + (((f3 shr 18) or (f4 shl 8)) and 4294967295L) + (t2 shr 32)) and 4294967295L
            val out = ByteArray(16)
            writeLittleEndian32(t0 and 4294967295L, out, 0)
            writeLittleEndian32(t1 and 4294967295L, out, 4)
            writeLittleEndian32(t2 and 4294967295L, out, 8)
            writeLittleEndian32(t3, out, 12)
            // All the work is done. What remains is to compare 'out' and the input 'mac' in a constant time.
            if (!MessageDigest.isEqual(out, mac)) {
                // isEqual also returns false when the lengths differ, so a mac of any length other
                // than 16 fails here.
                throw GeneralSecurityException("invalid MAC")
            }
        }

        /**
         * Returns the serializer unchanged when its descriptor is already nullable; otherwise it
         * wraps it once with nullable.
         */
        @JvmStatic
        fun <T : Any> nullableSerializer(serializer: KSerializer<T>): KSerializer<*> =
            if (serializer.descriptor.isNullable) serializer
            else serializer.nullable

        /**
         * Reuses the holder's cached wrapper only when it wraps a database equal to the one given.
         * Otherwise it builds a new wrapper and replaces the cache, so the holder keeps at most
         * one wrapper.
         */
        @JvmStatic
        fun getOrCreateDatabaseWrapper(
            refHolder: DatabaseRefHolder,
            sqLiteDatabase: SQLiteDatabase
        ): DatabaseWrapper {
            val databaseWrapper = refHolder.wrapper
            return if (databaseWrapper == null || !databaseWrapper.database.equals(sqLiteDatabase)) {
                val newWrapper = DatabaseWrapper(sqLiteDatabase)
                refHolder.wrapper = newWrapper
                newWrapper
            } else {
                databaseWrapper
            }
        }

        /**
         * Always builds the linear part. It adds a companion part only when ad.b_4 is non-null and
         * a decorator part only when ad.e is non-null. listOfNotNull drops the missing parts and
         * keeps the order linear, companion, decorator. The result also carries a p_2 built from
         * ad.c, vastConfig.f.n and ad.d.
         */
        @JvmStatic
        fun createVastRenderer(
            ad: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2,
            externalLinkHandler: androidx.emoji2.text.n_2,
            context: Context,
            customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2,
            isMuted: Boolean,
            isSkippable: Boolean?,
            skipOffset: Int,
            companionIndex: Int,
            decIndex: Int,
            isInteractive: Boolean,
            isLooping: Boolean,
            initialMuteState: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2?,
            inlineInstallHandler: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i_2?,
        ): t_2 {
            // The same config object feeds the linear part, and its g field feeds the decorator
            // part.
            val vastConfig = ad.a
            val vastLinearRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2(
                vastConfig,
                isMuted,
                isSkippable,
                skipOffset,
                isInteractive,
                isLooping,
                context,
                customUserEventBuilderService,
                externalLinkHandler,
                inlineInstallHandler,
                initialMuteState
            )
            val vastAdRendererLinear = e0_2(vastLinearRenderer)

            val vastAdRendererCompanion: c0_2? = ad.b_4?.let { companionAd ->
                val vastCompanionRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i_2(
                    companionAd,
                    if (companionIndex >= 0) companionIndex else 0,
                    context,
                    customUserEventBuilderService,
                    externalLinkHandler,
                    isMuted,
                    inlineInstallHandler,
                )
                c0_2(vastCompanionRenderer)
            }

            val vastDecoratorRenderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d0_2? = ad.e?.let { decoratorAd ->
                val vastDecRenderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2(
                    decoratorAd,
                    vastConfig.g,
                    if (decIndex >= 0) decIndex else 0,
                    context,
                    customUserEventBuilderService,
                    externalLinkHandler,
                    inlineInstallHandler,
                )
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d0_2(vastDecRenderer)
            }

            return t_2(
                listOfNotNull(
                    vastAdRendererLinear,
                    vastAdRendererCompanion,
                    vastDecoratorRenderer
                ),
                p_2(
                    ad.c,
                    vastConfig.f.n,
                    ad.d,
                )
            )
        }

        /**
         * Forwards every argument to createVastRenderer unchanged, except that initialMuteState is
         * always a freshly constructed m_2().
         */
        @JvmStatic
        fun createVastRendererWithDefaults(
            ad: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2,
            externalLinkHandler: androidx.emoji2.text.n_2,
            context: Context,
            customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2,
            isMuted: Boolean,
            isSkippable: Boolean?,
            skipOffset: Int,
            companionIndex: Int,
            decIndex: Int,
            isInteractive: Boolean,
            isLooping: Boolean,
            inlineInstallHandler: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i_2?,
        ): t_2 {
            return createVastRenderer(
                ad = ad,
                externalLinkHandler = externalLinkHandler,
                context = context,
                customUserEventBuilderService = customUserEventBuilderService,
                isMuted = isMuted,
                isSkippable = isSkippable,
                skipOffset = skipOffset,
                companionIndex = companionIndex,
                decIndex = decIndex,
                isInteractive = isInteractive,
                isLooping = isLooping,
                initialMuteState = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2(),
                inlineInstallHandler = inlineInstallHandler,
            )
        }

        // Skips one field by its wire type and stores it in the unknown field set.
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun skipField(
            tag: Int,
            data: ByteArray,
            offset: Int,
            limit: Int,
            unknownFields: UnknownFieldSetLite,
            state: d_2
        ): Int {
            // The field number is tag ushr 3 and the wire type is tag and 7; field number 0 is
            // rejected.
            if (tag ushr 3 == 0) {
                throw InvalidProtocolBufferException.a()
            } else {
                var startPos = offset
                when (tag and 7) {
                    // Wire type 0 is a varint, stored as the 64-bit value that decodeVarint64
                    // leaves in state.b.
                    0 -> {
                        val skipFieldReadVarintPos = decodeVarint64(data, offset, state)
                        unknownFields.d(tag, state.b)
                        startPos = skipFieldReadVarintPos
                    }
                    1 -> {
                        // Wire type 1 is eight little-endian bytes; wire type 5 below is four.
                        unknownFields.d(tag, readLongLittleEndian(offset, data))
                        startPos += 8
                    }
                    2 -> {
                        val readVarintPos = readVarint32(data, offset, state)
                        val readVarintResult = state.a
                        // A negative length, or one running past the end of the array, throws
                        // before any bytes are sliced.
                        if (readVarintResult < 0) {
                            throw InvalidProtocolBufferException.e()
                        }

                        if (readVarintResult > data.size - readVarintPos) {
                            throw InvalidProtocolBufferException.g()
                        }

                        // A zero length stores ByteString.b_4 instead of slicing data.
                        if (readVarintResult == 0) {
                            unknownFields.d(tag, ByteString.b_4)
                        } else {
                            unknownFields.d(
                                tag,
                                ByteString.e(readVarintPos, readVarintResult, data)
                            )
                        }

                        startPos = readVarintPos + readVarintResult
                    }
                    3 -> {
                        val groupFields = UnknownFieldSetLite.c()
                        // The end tag keeps the field number and changes the wire type to 4; for
                        // example start tag 11 (field 1, type 3) expects end tag 12.
                        val endGroupTag = tag and 7.inv() or 4
                        if (++state.d >= 100) {
                            throw InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                        }
                        var groupTag = 0
                        // Inner fields are skipped recursively into groupFields until the end tag
                        // appears or limit is reached.
                        while (startPos < limit) {
                            startPos = readVarint32(data, startPos, state)
                            groupTag = state.a
                            if (groupTag == endGroupTag) {
                                break
                            }
                            startPos = skipField(groupTag, data, startPos, limit, groupFields, state)
                        }
                        --state.d
                        // The group fails if reading ran past limit or stopped without seeing the
                        // matching end tag.
                        if (startPos > limit || groupTag != endGroupTag) {
                            throw InvalidProtocolBufferException.f()
                        }
                        // The whole nested set is stored under the group's start tag.
                        unknownFields.d(tag, groupFields)
                    }
                    5 -> {
                        unknownFields.d(tag, readIntLittleEndian(offset, data))
                        startPos += 4
                    }
                    else -> throw InvalidProtocolBufferException.a()
                }
                // Returns the position just past the skipped field; wire types 4, 6 and 7 never
                // reach here because they throw.
                return startPos
            }
        }

        // Continues decoding a varint whose first byte had the continuation bit set.
        @JvmStatic
        fun decodeVarint32Slow(
            tempResult: Int,
            data: ByteArray,
            offset: Int,
            state: d_2
        ): Int {
            // Each byte adds 7 bits, lowest group first, and a non-negative byte (high bit clear)
            // is the last. For example, bytes 0xAC 0x02: the first gives 44, then 2 shl 7 adds
            // 256, so state.a is 300 and the position is offset + 1.
            var result = tempResult and 127
            var pos = offset
            var current = data[pos++].toInt()
            if (current >= 0) {
                state.a = result or (current shl 7)
                return pos
            }
            result = result or ((current and 127) shl 7)
            current = data[pos++].toInt()
            if (current >= 0) {
                state.a = result or (current shl 14)
                return pos
            }
            result = result or ((current and 127) shl 14)
            current = data[pos++].toInt()
            if (current >= 0) {
                state.a = result or (current shl 21)
                return pos
            }
            result = result or ((current and 127) shl 21)
            current = data[pos++].toInt()
            if (current >= 0) {
                // Only the low 4 bits of the fifth byte fit in an Int after shifting by 28; the
                // higher bits drop out.
                state.a = result or (current shl 28)
                return pos
            }
            result = result or ((current and 127) shl 28)
            // Skip the remaining bytes of an over-long varint.
            while (data[pos++] < 0) {
            }
            // No bounds check is made, so a varint running off the array end throws
            // ArrayIndexOutOfBoundsException.
            state.a = result
            return pos
        }

        /**
         * Returns the position after the varint and leaves its 32-bit value in state.a; one-byte
         * values skip the slow path.
         */
        @JvmStatic
        fun readVarint32(data: ByteArray, offset: Int, state: d_2): Int {
            val readVarintPos = offset + 1
            val readVarintResult = data[offset].toInt()
            return if (data[offset] >= 0) {
                state.a = readVarintResult
                readVarintPos
            } else {
                decodeVarint32Slow(data[offset].toInt(), data, readVarintPos, state)
            }
        }

        /**
         * Parses one message at offset, then peeks at the next tag. While that tag equals the
         * given tag, it parses another message from just after it. On a different tag or at limit
         * it stops and returns the position before the unmatched tag, so the caller reads that tag
         * again. Each message is passed to schema.b, left in state.c and appended to list.
         */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseRepeatedMessage(
            schema: Schema,
            tag: Int,
            data: ByteArray,
            offset: Int,
            limit: Int,
            list: d0_2,
            state: d_2
        ): Int {
            val message = schema.d()
            var offset2 = parseMessage(message, schema, data, offset, limit, state)
            schema.b(message)
            state.c = message
            list.add(message)
            while (offset2 < limit) {
                val readVarint32Pos = readVarint32(data, offset2, state)
                if (tag != state.a) {
                    break
                }

                val nextMessage = schema.d()
                offset2 = parseMessage(
                    nextMessage,
                    schema,
                    data,
                    readVarint32Pos,
                    limit,
                    state
                )
                schema.b(nextMessage)
                state.c = nextMessage
                list.add(nextMessage)
            }

            return offset2
        }

        /**
         * Reads a length-delimited byte field into state.c and returns the position after it. A
         * zero length gives ByteString.b_4.
         */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseBytes(data: ByteArray, offset: Int, state: d_2): Int {
            val readVarintPos = readVarint32(data, offset, state)
            val readVarintResult = state.a
            if (readVarintResult < 0) {
                throw InvalidProtocolBufferException.e()
            }

            if (readVarintResult > data.size - readVarintPos) {
                throw InvalidProtocolBufferException.g()
            }

            if (readVarintResult == 0) {
                state.c = ByteString.b_4
                return readVarintPos
            }

            state.c = ByteString.e(readVarintPos, readVarintResult, data)
            return readVarintPos + readVarintResult
        }

        /**
         * Accumulates 7 bits per byte into a Long and leaves the value in state.b. For example,
         * bytes 0x96 0x01 give 22 plus 1 shl 7, which is 150, and the return value is offset + 2.
         */
        @JvmStatic
        fun decodeVarint64(data: ByteArray, offset: Int, state: d_2): Int {
            val startPos = offset + 1
            var tempResult = data[offset]
            return if (tempResult >= 0) {
                state.b = tempResult.toLong()
                startPos
            } else {
                var tempResult2L = tempResult.toLong() and 127L
                var shift = 7

                var startPos2 = startPos + 1
                tempResult = data[startPos]

                tempResult2L = tempResult2L or ((tempResult.toLong() and 127L) shl shift)
                while (tempResult < 0) {
                    tempResult = data[startPos2]
                    shift += 7

                    tempResult2L = tempResult2L or ((tempResult.toLong() and 127L) shl shift)
                    startPos2++
                }

                state.b = tempResult2L
                startPos2
            }
        }

        /**
         * Casts list to b0_2 and appends varint values using the same peek-and-stop loop as
         * parseRepeatedMessage. Each value is read with readVarint32, so only 32 bits are kept.
         */
        @JvmStatic
        fun parsePackedInts(
            tag: Int,
            data: ByteArray,
            offset: Int,
            limit: Int,
            list: d0_2,
            state: d_2
        ): Int {
            val addIntList = list as b0_2
            var offset2 = readVarint32(data, offset, state)
            addIntList.addInt(state.a)

            while (offset2 < limit) {
                val readVarint32Pos = readVarint32(data, offset2, state)
                if (tag != state.a) {
                    break
                }

                offset2 = readVarint32(data, readVarint32Pos, state)
                addIntList.addInt(state.a)
            }

            return offset2
        }

        /**
         * Reads four bytes as an unsigned value in a Long; FF FF FF FF gives 4294967295 rather
         * than -1. The infix operators apply left to right, so the final mask covers the whole OR.
         */
        @JvmStatic
        fun readUnsignedIntLittleEndian(offset: Int, data: ByteArray): Long = data[offset].toLong() and 0xFFL or
                (data[offset + 1].toLong() and 0xFFL shl 8) or
                (data[offset + 2].toLong() and 0xFFL shl 16) or
                (data[offset + 3].toLong() and 0xFFL shl 24) and 0xFFFFFFFFL

        /**
         * JSONObject.NULL becomes null. Objects become HashMaps through jsonObjectToMap, and
         * arrays become ArrayLists converted element by element. Strings, numbers and booleans are
         * returned as they are.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonToJava(`object`: Any?): Any? {
            return when {
                `object` === JSONObject.NULL -> {
                    null
                }
                `object` is JSONObject -> {
                    jsonObjectToMap(`object`)
                }
                `object` is JSONArray -> {
                    val arrayList = ArrayList<Any?>()
                    var i = 0
                    while (i < `object`.length()) {
                        arrayList.add(jsonToJava(`object`[i]))
                        i++
                    }
                    arrayList
                }
                else -> {
                    `object`
                }
            }
        }

        /**
         * HEAD responses are never checked. A null or negative declared length is also skipped.
         * Otherwise any difference throws; for example, expected 100 with 90 received throws
         * IllegalStateException.
         */
        @JvmStatic
        fun checkContentLength(data: Long?, received: Long, method: HttpMethod) {
            if (method == HttpMethod.Head) {
                return
            }
            if (data != null && data >= 0 && data != received) {
                throw IllegalStateException("Content-Length mismatch: expected $data bytes, but received $received bytes")
            }
        }

        /**
         * Flushes this sink's buffer. It returns this sink if the buffer still holds bytes
         * afterwards and Sink.EMPTY otherwise.
         */
        @JvmStatic
        fun Sink.flushOrEmpty(): Sink {
            val buffer = this.buffer
            buffer.flush()
            return if (buffer.size > 0) this else Sink.EMPTY
        }

        // Takes the next timed-out node off the queue, or returns the head once the queue has stayed idle.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            // Needs AsyncTimeout.head to be set, or the !! throws; only the node right after head
            // is examined.
            val node = AsyncTimeout.head!!.next
            if (node == null) {
                // With nothing queued, it waits up to the idle timeout. It returns head only if
                // the queue is still empty and the full idle time has passed; an early wake-up or
                // a newly queued node gives null.
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                return if (AsyncTimeout.head!!.next == null && System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    AsyncTimeout.head
                } else {
                    null
                }
            }
            // A node not yet due causes a wait for the remaining time and a null result. For
            // example, a timeoutAt 5 ms ahead waits up to 5 ms, and the caller must call again.
            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // A due node is unlinked from the front, and its next is cleared so it carries no link
            // into the queue.
            AsyncTimeout.head!!.next = node.next
            node.next = null
            return node
        }

        /**
         * Accepts text that parses as a JSON object or, failing that, as a JSON array; a bare
         * scalar such as "5" gives false.
         */
        @JvmStatic
        fun isValidJson(str: String?): Boolean {
            try {
                JSONObject(str)
            } catch (e: Exception) {
                try {
                    JSONArray(str)
                } catch (e2: Exception) {
                    return false
                }
            }

            return true
        }

        @JvmStatic
        fun parseJsonMap(str: String?): HashMap<String?, Any?> {
            // A valid JSON array passes this check, but JSONObject(str) then throws JSONException,
            // which is logged and gives an empty map.
            if (str.isBlankOrNull() || !isValidJson(str)) {
                return HashMap()
            }

            return try {
                jsonObjectToMap(JSONObject(str))
            } catch (ex: JSONException) {
                logError("JsonUtils", "Error in creating map from string json", ex)
                hashMapOf()
            }
        }

        /**
         * Reports true when either of two package names is installed and caches the answer in
         * hasMarketApp. NameNotFoundException means that package is absent.
         */
        @JvmStatic
        fun hasPlayStore(context: Context): Boolean {
            if (hasMarketApp == null) {
                var found = false
                try {
                    context.packageManager.getPackageInfo("com.android.vending", 0)
                    found = true
                } catch (e: PackageManager.NameNotFoundException) {
                    try {
                        context.packageManager.getPackageInfo("com.google.market", 0)
                        found = true
                    } catch (e2: PackageManager.NameNotFoundException) {
                    }
                }

                hasMarketApp = found
            }

            return hasMarketApp!!
        }

        /**
         * Works like parseJsonMap, but each value is read with getString, so non-string values
         * come back as their string form. Any exception is logged and gives an empty map.
         */
        @JvmStatic
        fun parseJsonStringMap(str: String?): HashMap<String?, String> {
            if (str.isBlankOrNull()) return hashMapOf()
            try {
                val isExist = isValidJson(str)

                if (!isExist) return hashMapOf()

                val hashMap: HashMap<String?, String> = hashMapOf();
                val jsonObject = JSONObject(str)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val next = keys.next()
                    hashMap[next] = jsonObject.getString(next)
                }
                return hashMap
            } catch (e:Exception) {
                logError("JsonUtils", "Error in creating map from string json", e)
            }
            return hashMapOf()
        }
    }

    /**
     * Left to subclasses; none of the companion helpers call this or onTextStyleChanged.
     */
    abstract fun applyTypeface(typeface: Typeface?, flag: Boolean)

    abstract fun onTextStyleChanged(style: Int)
}
