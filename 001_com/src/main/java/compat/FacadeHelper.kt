/*
 * Acts as one shared implementation for many unrelated interfaces, and the integer `kind` chosen
 * at construction decides which branch `apply` and `zza` take. Codec queries go straight to the
 * platform `MediaCodecList`, and the byte helpers read and copy the byte array held in a `ws3`.
 * The profile callbacks parse a JSON object into a `Profile` and hand it to a lazily created
 * shared manager kept in `g_2.g`. The companion object holds preset instances for kinds 23 through
 * 29. It also holds HTTP helpers that strip a response body and filter hop-by-hop headers.
 */
package compat

import app.ads.CopyableHelper
import app.ads.Defaults
import ads_mobile_sdk.fv2
import ads_mobile_sdk.nz
import ads_mobile_sdk.ru0
import ads_mobile_sdk.sb0
import ads_mobile_sdk.td1
import ads_mobile_sdk.tl
import ads_mobile_sdk.ws3
import app.analytics.ConfigKeys
import app.analytics.ServiceDescriptor
import app.analytics.ServiceMarker
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import codecs.CodecProvider
import com.facebook.Profile
import com.facebook.g_2
import com.facebook.internal.t0_2
import com.facebook.q_2
import com.facebook.w_2
import com.google.android.gms.internal.measurement.zzoz
import com.google.android.gms.internal.measurement.zzpc
import config.ConfigSource
import crash.CrashReporter
import app.dispatch.ResultMapper
import airship.edits.ListFlattener
import airship.edits.ListMerger
import events.EventSink
import execution.runOn
import http.Response
import java.util.Collections
import jn.i_2
import org.json.JSONObject
import providers.ValueProvider
import app.tasks.AdResult

open class FacadeHelper(
    @JvmField val kind: Int
) : ResultMapper, CopyableHelper, CodecProvider, t0_2, ValueProvider, EventSink, ConfigSource,
    ServiceMarker, ServiceDescriptor {

    /**
     * The flag is ignored, so this constructor always yields kind 5.
     */
    constructor(flag: Boolean) : this(5)

    override fun codecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun supportsSecurePlayback(
        type: String,
        mimeType: String,
        codecCaps: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        // Only the exact pair ("secure-playback", "video/avc") returns true, and `codecCaps` is
        // never consulted; ("secure-playback", "video/hevc") gives false.
        return type == "secure-playback" && mimeType == "video/avc"
    }

    override fun supportsTunneling(mimeType: String, codecCaps: MediaCodecInfo.CodecCapabilities): Boolean {
        // Tunneling is reported unsupported for every MIME type.
        return false
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun byteAt(data: ws3, offset: Int): Byte {
        return data.a(offset)
    }

    override fun copyOfRange(data: ws3, start: Int, end: Int): ws3 {
        val bytes = data.a
        // Requires 0 <= start <= end <= size; with size 10, (3, 12) throws, while (4, 4) passes
        // and yields an empty result.
        if (start < 0 || start > end || end > bytes.size) {
            throw IndexOutOfBoundsException()
        }
        val length = end - start
        val copy: ByteArray
        // A zero length skips `arraycopy` and uses a fresh empty array.
        if (length == 0) {
            copy = ByteArray(0)
        } else {
            copy = ByteArray(length)
            // The copy goes into a newly allocated array, so later writes to the source bytes do
            // not reach it.
            System.arraycopy(bytes, start, copy, 0, length)
        }
        return ws3(copy)
    }

    suspend fun attachAdView(host: td1): AdResult {
        var dispatcher: i_2
        Defaults.DEFAULT_CONFIG.javaClass
        dispatcher = (ru0.a() as sb0).w.get() as i_2

        val container: fv2
        // On the main thread the `fv2` container is built and the host view added inline; on any
        // other thread the work is passed to `runOn` with the dispatcher fetched above and an `nz`
        // built from the host.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            val factory = host.l()
            val view = host.m
            container = fv2(view.context, factory)
            container.addView(view)
        } else {
            container = runOn(dispatcher, nz(host, null, 4)) as fv2
        }
        return AdResult(
            tl(
                host,
                container,
            )
        )
    }

    override fun apply(input: Any?): Any? {
        // For kind 18, [[a, b], [c]] flattens to [a, b, c] and returns a one-element list holding
        // `ListMerger.merge` of it; [[], []] returns the empty list without calling merge. Every
        // other kind goes to `ListFlattener`.
        when (kind) {
            18 -> {
                val items = input as List<*>
                val flat = mutableListOf<Any>()
                for (item in items) {
                    flat.addAll(item as List<Any>)
                }
                if (flat.isEmpty()) {
                    return Collections.EMPTY_LIST
                }
                return listOf(ListMerger.merge(flat))
            }

            else -> {
                return ListFlattener.flatten(input as List<*>)
            }
        }
    }

    override fun u(error: q_2?) {
        Log.e("Profile", "Got unexpected exception: $error")
    }

    /**
     * Reads the previous `a_2.e` and then stores `value`, returning true only if the previous
     * value was non-null. When `CrashReporter` reports the class disabled, neither step runs and
     * the result is false. Throwables go to `handleThrowable` instead of propagating. The lock is
     * this instance, not the class.
     */
    @Synchronized
    fun swapCachedConfig(value: com.facebook.internal.a_2?): Boolean {
        var handler: com.facebook.internal.a_2? = null
        if (!CrashReporter.isDisabled(com.facebook.internal.a_2::class.java)) {
            try {
                handler = com.facebook.internal.a_2.e
            } catch (th: Throwable) {
                CrashReporter.handleThrowable(com.facebook.internal.a_2::class.java, th)
            }
        }

        if (!CrashReporter.isDisabled(com.facebook.internal.a_2::class.java)) {
            try {
                com.facebook.internal.a_2.e = value
            } catch (th2: Throwable) {
                CrashReporter.handleThrowable(com.facebook.internal.a_2::class.java, th2)
            }
        }

        var result = false
        if (handler != null) {
            result = true
        }
        return result
    }

    /**
     * Double-checked lazy creation: the unlocked read is the fast path, and the re-read under the
     * lock stops two callers that share this lock from each creating a manager.
     */
    fun getSharedManager(): g_2 {
        val current = g_2.g
        if (current == null) {
            synchronized(this) {
                var manager = g_2.g
                if (manager == null) {
                    val instance = LocalBroadcastManager.getInstance(w_2.a())
                    manager = g_2(instance, com.facebook.a_2(0))
                    g_2.g = manager
                }
                return manager
            }
        }
        return current
    }

    override fun j(profile: JSONObject?) {
        val id = profile?.optString("id")
        // A null profile or a null id logs a warning and publishes nothing.
        if (profile == null || id == null) {
            Log.w("Profile", "No user ID returned on Me request")
            return
        }

        val linkUri = profile.optString("link")
        // The picture falls back to null, so a missing picture leaves its Uri null; `link` uses
        // org.json's empty-string default and is always parsed.
        val pictureUri = profile.optString("profile_picture", null)
        val newProfile = Profile(
            id,
            profile.optString("first_name"),
            profile.optString("middle_name"),
            profile.optString("last_name"),
            profile.optString("name"),
            if (linkUri != null) Uri.parse(linkUri) else null,
            if (pictureUri != null) Uri.parse(pictureUri) else null
        )
        com.facebook.i_2.f.getSharedManager().a(newProfile, true)
    }

    // 64 is PackageManager.GET_SIGNATURES
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageName: String, manager: PackageManager): Array<Signature>? {
        // Throws `NameNotFoundException` when the package is unknown; the returned array may be
        // null.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    override fun logCrashlyticsEvent(data: Bundle) {
        // Level 3 is `Log.DEBUG`; the bundle itself is discarded, and at most this message is
        // logged.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    /**
     * Always reports disabled, and `lookupValue` always returns null whatever key or default it is
     * given.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    override fun lookupValue(key: String?, default: String?): String? {
        return null
    }

    override fun zza(): Any {
        // Kinds 24 to 28 each pick a specific accessor; every other kind, including 23, 29 and the
        // kind 5 of copies, falls through to `zzpc.zzav`.
        when (kind) {
            24 -> {
                ConfigKeys.keys
                return zzpc.zzb()
            }

            25 -> {
                ConfigKeys.keys
                return zzoz.zza()
            }

            26 -> {
                ConfigKeys.keys
                return zzpc.zzau()
            }

            27 -> {
                ConfigKeys.keys
                return zzpc.zzU()
            }

            28 -> {
                ConfigKeys.keys
                return zzpc.zzS()
            }

            else -> {
                ConfigKeys.keys
                return zzpc.zzav()
            }
        }
    }

    /**
     * The copy always has kind 5 through the Boolean constructor, not this instance's kind.
     */
    override fun copy(): CopyableHelper {
        return FacadeHelper(false)
    }

    companion object {
        @JvmField
        var sharedInstance: FacadeHelper? = null

        /**
         * Presets for kinds 23 to 29; kinds 23 and 29 take the default branch in both `apply` and
         * `zza`.
         */
        @JvmField
        val KIND_23 = FacadeHelper(23)
        @JvmField
        val KIND_24 = FacadeHelper(24)
        @JvmField
        val KIND_25 = FacadeHelper(25)
        @JvmField
        val KIND_26 = FacadeHelper(26)
        @JvmField
        val KIND_27 = FacadeHelper(27)
        @JvmField
        val KIND_28 = FacadeHelper(28)
        @JvmField
        val KIND_29 = FacadeHelper(29)

        @JvmStatic
        fun stripBody(response: Response?): Response? {
            // A response with a body is rebuilt with a null body; a null or bodiless response is
            // returned as the same object.
            if (response != null && response.body != null) {
                val builder = response.newBuilder()
                builder.body = null
                return builder.build()
            }
            return response
        }

        // Hop-by-hop headers are not end-to-end
        @JvmStatic
        fun isEndToEndHeader(name: String?): Boolean {
            // Matching ignores case, so "keep-alive" gives false; a null name matches nothing and
            // gives true.
            return !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(
                name,
                ignoreCase = true
            ) && !"Proxy-Authenticate".equals(name, ignoreCase = true) && !"Proxy-Authorization".equals(
                name,
                ignoreCase = true
            ) && !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(
                name,
                ignoreCase = true
            ) && !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(
                name,
                ignoreCase = true
            )
        }
    }
}
