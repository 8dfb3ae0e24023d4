/*
 * Gathers many small single-purpose interface implementations into one class, alongside static
 * helpers. The kind given at construction matters only in getValue and fromEnumValue, where it
 * picks which supplier or enum table to consult; every other instance method behaves the same for
 * all kinds. The companion holds stateless helpers for ad links, MD5 hashing, JSON parsing of
 * tracker and native asset lists, varint writing and permission checks. One helper caches a
 * device-derived id in ax0.g so later calls skip the lookup, and six preset instances cover kinds
 * 24 to 29.
 */
package app.ads

import ads_mobile_sdk.ax0
import ads_mobile_sdk.e7_2
import ads_mobile_sdk.hh3
import ads_mobile_sdk.hv0
import ads_mobile_sdk.iv0
import ads_mobile_sdk.km1
import ads_mobile_sdk.nf2
import ads_mobile_sdk.rs3
import ads_mobile_sdk.st3
import ads_mobile_sdk.w1

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.IBinder
import android.provider.Settings
import android.util.Log

import batching.Batch
import binder.BinderAdapter
import bytes.ByteRangeCopier
import com.facebook.j0_2
import com.facebook.w_2
import com.facebook.internal.k0_2
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpo
import com.google.android.gms.internal.measurement.zzqy
import com.google.firebase.components.ComponentRegistrar
import com.moloco.sdk.internal.publisher.nativead.model.a_2
import com.moloco.sdk.internal.publisher.nativead.model.b_2
import com.moloco.sdk.internal.publisher.nativead.model.c_2
import com.moloco.sdk.internal.publisher.nativead.model.d_2
import com.moloco.sdk.internal.publisher.nativead.model.e_2
import com.moloco.sdk.internal.publisher.nativead.model.f_2
import com.urbanairship.json.JsonValue
import hsdp.IHpoaService
import hsdp.IHpoaServiceProxy
import http.StatusCodes
import measurement.ValueSupplier
import profiling.InstallDiagnostics
import registry.ComponentSpec
import response.ChannelResponseReader
import reward.RewardDetails
import styling.StyledText
import transform.ListTransform

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

import org.json.JSONArray
import org.json.JSONException

/**
 * kind selects the branch in getValue and fromEnumValue; any value with no branch of its own falls
 * to the else arm of each.
 */
class TypedProvider(@JvmField val kind: Int) :
    ByteRangeCopier,
    EnumLookup,
    AdEventSink,
    BinderAdapter,
    ChannelResponseReader,
    InstallDiagnostics,
    RewardDetails,
    ListTransform,
    ValueSupplier {

    /**
     * Kinds 24 to 28 each map to one supplier call, with 26 and 28 narrowed to Int, so a caller
     * must expect a different runtime type per kind; every other kind, including the preset 29,
     * takes the else branch.
     */
    override fun getValue(): Any = when (kind) {
        24 -> java.lang.Boolean.valueOf(zzpo.zzb())
        25 -> zzqy.zza()
        26 -> zzpc.zzak().toInt()
        27 -> zzpc.zzN()
        28 -> zzpc.zzK().toInt()
        else -> zzpc.zzI()
    }

    /**
     * Only a status accepted by StatusCodes.isSuccessful is parsed; resultCode then goes through
     * the JsonValue call chain keyed by channel_id, and data is never read.
     */
    override fun getChannelId(requestCode: Int, resultCode: String?, data: Map<*, *>?): Any? {
        if (StatusCodes.isSuccessful(requestCode)) {
            return JsonValue.m(resultCode).k().d("channel_id").g()
        }
        return null
    }

    /**
     * Flattens the inner lists in order into one Batch: [[a, b], [], [c]] gives a single Batch of
     * [a, b, c], while input whose inner lists are all empty gives an empty list rather than an
     * empty Batch.
     */
    override fun apply(input: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val src = input as List<List<*>>
        val out = ArrayList<Any?>()
        for (g in src) out.addAll(g)
        return if (out.isEmpty()) Collections.emptyList<Any>()
        else Collections.singletonList(Batch.of(out))
    }

    /**
     * Wraps block's result in hv0; only a timeout from withTimeout is caught, reported through hh3
     * and returned wrapped in iv0 with 1, so any other exception from block reaches the caller.
     */
    suspend fun awaitAdResponse(
        timeoutMs: Long,
        block: suspend () -> Any?,
    ): Any = try {
        hv0(withTimeout(timeoutMs) { block() })
    } catch (e: TimeoutCancellationException) {
        val failure = iv0(e, 1)
        val analytics = hh3.a()
        analytics.e().m = false
        analytics.a(e)
        failure
    }

    override fun onEvent(eventCode: Long, eventData: String?) {}

    override fun reset() {}

    override fun noOp() {}

    /**
     * A null binder gives null; a binder living in this process returns its local IHpoaService
     * object directly, otherwise calls go through a proxy built on the same descriptor string.
     */
    override fun asHpoaService(binder: IBinder?): Any? {
        if (binder == null) return null
        val iInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService")
        return if (iInterface is IHpoaService) iInterface else IHpoaServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService")
    }

    /**
     * These values are the same for every kind: no profile data or name, an empty type and an
     * amount of 1.
     */
    override fun getProfileData(): ByteArray? = null

    override fun getProfileName(): String? = null

    override fun getType(): String = ""

    override val amount: Int get() = 1

    fun isStyledText(text: CharSequence?): Boolean = text is StyledText

    /**
     * Kind 6 resolves through km1 and every other kind through nf2; an unknown value falls back to
     * UNRECOGNIZED or USER_POPULATION_UNSPECIFIED instead of null.
     */
    override fun fromEnumValue(value: Int): Any? = when (kind) {
        6 -> km1.a(value) ?: km1.UNRECOGNIZED
        else -> nf2.a(value) ?: nf2.USER_POPULATION_UNSPECIFIED
    }

    /**
     * Returns a new array of exactly length bytes: with a 10-byte input, startIndex 2 and length 3
     * copies indexes 2 to 4; a negative length fails at allocation, and a range past the end makes
     * arraycopy throw.
     */
    override fun copyRange(bytes: ByteArray, startIndex: Int, length: Int): ByteArray {
        val result = ByteArray(length)
        System.arraycopy(bytes, startIndex, result, 0, length)
        return result
    }

    override fun logInstallResult(resultCode: Int, data: Serializable?) {
        // Codes without a case, such as 9, log an empty message.
        val msg = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for them data must
        // be null or a Throwable; the other codes log at debug level and ignore data.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) Log.e("ProfileInstaller", msg, data as Throwable?)
        else Log.d("ProfileInstaller", msg)
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    @Synchronized
    fun clearAccessToken(accessToken: String) {
        synchronized(w_2.b) {}
        synchronized(this) {
            k0_2.d.put(accessToken, "ACCESS_TOKEN_REMOVED")
        }
    }

    /**
     * Keeps the registrar's order; a component with a non-null name is rebuilt as a ComponentSpec
     * carrying its own fields plus an androidx.work.e_2 made from 13, the name and the original
     * component, and a nameless one is added unchanged.
     */
    fun collectComponents(registrar: ComponentRegistrar): List<Any?> {
        val result = ArrayList<Any?>()
        for (item in registrar.components) {
            var component = item
            val name = component.name
            if (name != null) {
                val d = androidx.work.e_2(13, name, component)
                val a = component.type
                val f = component.publishedEvents
                val b = component.providedInterfaces
                val c = component.dependencies
                val d2 = component.instantiation
                // ComponentSpec takes interfaces, dependencies and instantiation before type, so
                // the arguments are reordered from how they were read.
                component = ComponentSpec(name, b, c, d2, a, d, f)
            }
            result.add(component)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun wrapLong(value: Long): st3 = st3.a(rs3(value))

        @JvmStatic
        fun enumForValue(value: Int): w1 = (w1.c.get(value) as w1?)
            ?: throw Exception("Invalid value for enum ${TypedProvider::class.java.name}: $value")

        // Inserts the ms parameter in front of the adurl parameter, or appends it when there is none.
        @JvmStatic
        fun Uri.appendMsParam(ms: String): Uri {
            val link = toString()
            // "&adurl" is searched first, so "?adurl=" counts only when no other parameter
            // precedes adurl.
            var adIndex = link.indexOf("&adurl")
            if (adIndex == -1) {
                adIndex = link.indexOf("?adurl=")
            }
            if (adIndex != -1) {
                val sb = StringBuilder(link.length + 2 + ms.length + 2)
                // Moves the split point past the & or ? so ms lands just before adurl:
                // a?b=1&adurl=z becomes a?b=1&ms=M&adurl=z, and a?adurl=z becomes a?ms=M&adurl=z.
                adIndex++
                sb.append(link.substring(0, adIndex))
                sb.append("ms=").append(ms).append("&")
                sb.append(link.substring(adIndex))
                return Uri.parse(sb.toString())
            }
            // Without adurl, ms goes at the end through the Uri builder, which encodes its value;
            // the spliced path above inserts ms as given.
            return buildUpon().appendQueryParameter("ms", ms).build()
        }

        @JvmStatic
        fun md5Hex(input: String): String? {
            // Returns null only when both attempts throw NoSuchAlgorithmException.
            for (i in 0 until 2) {
                try {
                    val md = MessageDigest.getInstance("MD5")
                    md.update(input.toByteArray(Charsets.UTF_8))
                    // The digest is read as a positive BigInteger and printed as 32 uppercase hex
                    // digits, zero-padded so leading zero bytes are kept.
                    return String.format(Locale.US, "%032X", BigInteger(1, md.digest()))
                } catch (e: NoSuchAlgorithmException) {}
            }
            return null
        }

        // Cached id: a fixed value, or the MD5 of the Android id when one is available.
        @JvmStatic
        fun getAdIdentifier(context: Context): String? {
            // Once ax0.g holds a value it is returned without reading settings, so the policy and
            // ANDROID_ID are read only until one is cached.
            val ref = ax0.g
            val s2 = ref.get() as String?
            if (s2 != null) return s2
            // The fixed constant is used when the policy asks for it or ANDROID_ID is null or
            // empty; otherwise the id's MD5 is stored, which can be null if hashing failed.
            val raw = if (DeviceIdPolicy.useFixedId()) "B3EEABB8EE11C2BE770B684D95219ECB" else {
                val ssaId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                if (!ssaId.isNullOrEmpty()) md5Hex(ssaId) else "B3EEABB8EE11C2BE770B684D95219ECB"
            }
            ref.set(raw)
            return ref.get() as String?
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseTrackers(trackersJson: JSONArray?): List<f_2> {
            // A null array gives an empty list; each element must be an object with integer event
            // and method or JSONException is thrown, and url becomes null when absent.
            if (trackersJson == null) return emptyList()
            val list = ArrayList<f_2>()
            for (i in 0 until trackersJson.length()) {
                val obj = trackersJson.getJSONObject(i)
                list.add(f_2(
                    obj.getInt("event"),
                    obj.getInt("method"),
                    if (obj.has("url")) obj.getString("url") else null,
                ))
            }
            return list
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseNativeItems(nativeObj: JSONArray?): List<e_2> {
            if (nativeObj == null) return emptyList()
            val list = ArrayList<e_2>()
            for (i in 0 until nativeObj.length()) {
                val assetObj = nativeObj.getJSONObject(i)
                // Entries without an id are skipped rather than failing the whole parse.
                if (!assetObj.has("id")) continue
                val assetId = assetObj.getInt("id")
                // required is true only for the value 1; a missing field counts as 0.
                val required = assetObj.optInt("required", 0) == 1
                // Title, img, video and data are tried in that order and the first present
                // sub-object decides the asset, so an entry with both title and img yields only a
                // title asset; its text, url, vasttag or value must exist or JSONException is
                // thrown.
                val asset: e_2? = assetObj.optJSONObject("title").let { titleObj ->
                    if (titleObj != null) {
                        val text = titleObj.getString("text")
                        if (titleObj.has("len")) titleObj.getInt("len")
                        c_2(assetId, text, required)
                    } else null
                } ?: assetObj.optJSONObject("img").let { imgObj ->
                    if (imgObj != null) {
                        val type = if (imgObj.has("type")) imgObj.getInt("type") else null
                        val url = imgObj.getString("url")
                        val w = if (imgObj.has("w")) imgObj.getInt("w") else null
                        val h = if (imgObj.has("h")) imgObj.getInt("h") else null
                        b_2(assetId, url, required)
                    } else null
                } ?: assetObj.optJSONObject("video").let { videoObj ->
                    if (videoObj != null) d_2(assetId, videoObj.getString("vasttag"), required) else null
                } ?: assetObj.optJSONObject("data").let { dataObj ->
                    if (dataObj != null) {
                        val type = if (dataObj.has("type")) dataObj.getInt("type") else null
                        val len = if (dataObj.has("len")) dataObj.getInt("len") else null
                        a_2(assetId, dataObj.getString("value"), required)
                    } else null
                }
                // Entries with none of the four sub-objects are dropped.
                if (asset != null) list.add(asset)
            }
            return list
        }

        // Writes the value seven bits per byte; the high bit marks that more bytes follow.
        @JvmStatic
        @Throws(IOException::class)
        fun writeVarint(value: Long, output: e7_2, zigzag: Boolean) {
            val parts = longArrayOf(2000490107L, 1476547902L, 1834034217L, 268849430L, 1839467528L, 4368198174L, 449620248L,
                1652701270L, 1629190168L)
            val first = parts[0]
            val mask = ((first.inv() and parts[1] or parts[2]) + (first and parts[3] or parts[4]) - parts[5] + parts[6]) xor (parts[7] % parts[8])
            val shift = OpaqueInt.of(1027101999, 1121861623, 2097482120, 23637094) xor 0x47a381c
            // Zigzag maps v to (2v) xor (v shr 63) so small negatives stay short: -1 becomes 1, 1
            // becomes 2, -2 becomes 3.
            var v = if (zigzag) (value + value) xor (value shr 63) else value
            var count = 1
            while (true) {
                val low = v and mask
                // The unsigned shift fills with zeros, so even a negative unzigzagged value
                // reaches 0 and the loop ends after at most ten bytes.
                v = v ushr 7
                val more = !(v == 0L && count >= 0)
                var byteValue = low.toInt()
                if (more) {
                    byteValue = (byteValue or 0x80) shl shift shr shift
                }
                (output.a as ByteArrayOutputStream).write(byteValue.toByte().toInt())
                if (!more) return
                count++
            }
        }

        @JvmStatic
        fun logDebug(logger: j0_2?, tag: String, string: String) {
            // Passes its arguments on to logMessage unchanged.
            logMessage(logger, tag, string)
        }

        @JvmStatic
        fun logWithArgs(logger: j0_2?, tag: String, format: String?, vararg args: Any?) {
            synchronized(w_2.b) {}
        }

        @JvmStatic
        fun logMessage(logger: j0_2?, tag: String, string: String) {
            synchronized(w_2.b) {}
        }

        @JvmStatic
        fun hasPermission(context: Context, permission: String?): Boolean {
            // A null permission throws NullPointerException at the !! before any check; only
            // PERMISSION_GRANTED gives true.
            return context.checkSelfPermission(permission!!) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun firstNonEmptyGroup(pattern: String, input: String): String? {
            // The pattern is compiled on every call and only the first match is examined.
            val result = Regex(pattern).find(input)
            if (result != null) {
                val groups = result.groupValues
                if (groups.size >= 2) {
                    // Groups are scanned from 1 upward and the first non-blank one wins: (a*)(b+)
                    // on "bb" skips the empty group 1 and returns "bb"; no match, no groups or all
                    // blank give null.
                    for (index in 1 until groups.size) {
                        val group = groups[index]
                        if (!group.isBlank()) return group
                    }
                    return null
                }
                return null
            }
            return null
        }

        /**
         * One shared instance for each getValue branch; 29 has no case of its own and reaches the
         * else branch.
         */
        @JvmField val booleanProvider = TypedProvider(24)
        @JvmField val listProvider = TypedProvider(25)
        @JvmField val intProvider = TypedProvider(26)
        @JvmField val itemListProvider = TypedProvider(27)
        @JvmField val countProvider = TypedProvider(28)
        @JvmField val defaultProvider = TypedProvider(29)
    }
}
